/*
 * Declares an empty type with no fields or methods of its own.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class PicPathsBean {
}
