/*
 * Wraps an OkHttp request body so that each chunk written during upload is counted and reported to
 * a Listener together with the total length. writeTo sends the wrapped body's output through a
 * CountingSink, which passes the bytes on to the real sink and then calls onProgress with the
 * running total.
 */
package com.jallavo.taquapi.api.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody{
    protected RequestBody requestBody;
    protected Listener listener;
    /**
     * Replaced on every writeTo call, so the count starts again at zero each time the body is
     * written, for example on a retry.
     */
    protected CountingSink countingSink;

    public  CountingRequestBody(RequestBody requestBody, Listener listener) {
        this.requestBody=requestBody;
        this.listener=listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        // -1 is OkHttp's value for an unknown length; it is also what comes back when the wrapped
        // body throws.
        long value = -1;
        try {
            value = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        countingSink=new CountingSink(sink);
        // Buffering the counting sink means the wrapped body writes into an okio buffer, and
        // progress is reported as that buffer passes data on, not byte by byte.
        BufferedSink bufferedSink= Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Without this flush, bytes still held in the buffer would not reach the counting sink or
        // the real sink before writeTo returns.
        bufferedSink.flush();
    }

    public interface Listener {
        void onProgress(long sendBytes, long contentLength);
    }
    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Length is asked for again on each chunk; a 10,000-byte body written as 8192 then
            // 1808 bytes reports 8192 of 10000, then 10000 of 10000.
            listener.onProgress(bytesWritten, contentLength());
        }
    }
}
