/*
 * Mutable holder of payment fields with public access and no behavior.
 */
package com.altavia.mechaand;

public class MyPayParam {
    public int amount;
    public String productId;
    public String description;
    public String detail;
    public String extend;
    public String server;
    public String roleId;
}
