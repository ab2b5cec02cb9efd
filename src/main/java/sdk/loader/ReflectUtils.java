package sdk.loader;

import android.content.Context;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import sdk.logging.Logger;

/**
 * <p>Description : 插件工具类</p>
 * <p></p>
 */


public class ReflectUtils {
    /**
     * 反射方法
     * @param className 反射类名
     * @param methodName 反射方法名
     * @param thisInstance 反射类实例
     * @param args 反射方法参数
     */
    public static void invokeMethod(String className, String methodName, Object thisInstance, Object... args) {
        Logger.debug("调用 ： " + methodName);
        Class<?> aClass;
        Method[] methods;
        try {
            aClass = Class.forName(className);
            methods = aClass.getDeclaredMethods();
            // Takes the first declared method whose name matches, ignoring parameter types and
            // inherited methods. Overloads make the choice unpredictable.
            for(Method method : methods) {
                if(method.getName().equals(methodName)){
                    // thisInstance may be null only for static methods. Non-public methods fail
                    // with IllegalAccessException, since accessibility is not changed.
                    method.invoke(thisInstance, args);
                    return;
                }
            }

            Logger.error("未找到反射方法 ： " + methodName);
        } catch (ClassNotFoundException e) {
            Logger.error("反射方法出错 ： "+ e.toString());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.error("反射方法出错 ： "+ e.toString());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Logger.error("反射方法出错 ： "+ e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 获取Apk保存路径
     */
    public static String getApkPath(Context context) {
        return context.getApplicationInfo().dataDir + File.separator + "aaq.apk";
    }
}
