package net.telvevio.xiaobihuan.c;

import net.telvevio.xiaobihuan.gson.CustomTypeAdapterFactory;

/**
 * The same factory as CustomTypeAdapterFactory, under the name the loan screen uses.
 */
public class GsonTypeAdapterFactory extends CustomTypeAdapterFactory {
}
