// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * Thrown by a handler (or by {@link Call#user()}, {@link Call#require}) to answer the envelope
 * {"code":code,"info":info} instead of data. Codes are listed in {@link Reply}.
 */
public class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String info) {
        super(info);
        this.code = code;
    }
}
