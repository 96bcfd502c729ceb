package u8;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for the OkHttp utility library's request callback base: an okhttp3.Callback that runs
 * the response through c (parse) on the call's thread, then hands the result to b, or the error
 * to a, on the main thread.
 */
public abstract class a_2 implements Callback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract Object c(Response response) throws Exception;

    public abstract void b(Object result);

    public abstract void a(Call call, Exception e);

    @Override
    public void onResponse(final Call call, Response response) {
        try {
            final Object result = c(response);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    b(result);
                }
            });
        } catch (final Exception e) {
            onError(call, e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onError(call, e);
    }

    private void onError(final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                a(call, e);
            }
        });
    }
}
