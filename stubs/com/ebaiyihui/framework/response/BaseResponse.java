/*
 * Stand-in: a small replacement for the maker's framework class of this name, which no package
 * registry serves. It holds only what this program calls: the success and error wrappers.
 */
package com.ebaiyihui.framework.response;

import lombok.Data;

@Data
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "1";

    public static final String ERROR_CODE = "0";

    private String code;

    private String msg;

    private T data;

    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(SUCCESS_CODE);
        response.setMsg("success");
        response.setData(data);
        return response;
    }

    public static <T> BaseResponse<T> error(String msg) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(ERROR_CODE);
        response.setMsg(msg);
        return response;
    }
}
