/*
 * Single no-argument hook that an implementer runs once some work completes.
 */
package net.telvevio.xiaobihuan.modules.epc.callback;

public interface Callback {
    void onFinished();
}
