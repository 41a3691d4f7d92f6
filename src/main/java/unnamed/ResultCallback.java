package unnamed;

/** Told how a request run by RequestExecutor.enqueue ended. */
public interface ResultCallback<T> {
    void onSuccess(ResponseResult<T> result);

    void onError(Exception e);
}
