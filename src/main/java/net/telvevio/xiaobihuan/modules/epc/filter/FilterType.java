/*
 * Five kinds of filter that a parts list can be narrowed by.
 */
package net.telvevio.xiaobihuan.modules.epc.filter;

public enum FilterType {
    CLASSIFY, BRAND, MODEL, FILTRATE, STOCK
}
