/*
 * Unwraps a ResponseResult into its data, throwing ApiException with the response's code and
 * message when the response is unsuccessful or carries no data.
 */
package cn.fenlador.baselib.net;

import io.reactivex.functions.Function;

public class ResponseFunc<T> implements Function<ResponseResult<T>, T> {
    @Override
    public T apply(ResponseResult<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMsg());
        }  else if (response.getData() == null) {
            throw new ApiException(response.getCode(), response.getMsg());
        } else {
            return response.getData();
        }
    }
}
