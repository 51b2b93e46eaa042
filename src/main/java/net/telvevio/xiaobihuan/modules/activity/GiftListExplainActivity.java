/*
 * Declares an empty class with no superclass, fields or methods.
 */
package net.telvevio.xiaobihuan.modules.activity;

public class GiftListExplainActivity {
}
