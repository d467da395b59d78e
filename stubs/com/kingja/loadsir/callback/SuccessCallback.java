/*
 * Stand-in for LoadSir (com.kingja.loadsir): the success state, which shows the target view itself.
 */
package com.kingja.loadsir.callback;

public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
