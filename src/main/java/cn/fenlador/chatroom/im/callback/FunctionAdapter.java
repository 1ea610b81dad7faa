/*
 * Wraps a Kotlin Function1 so it can be passed where RxJava expects a Function; apply forwards its
 * argument to invoke and returns the result unchanged.
 */
package cn.fenlador.chatroom.im.callback;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }
}
