/*
 * Adapts an SdkInfo.Listener to a cloud file listener, so any file update calls the wrapped
 * listener's onReady, whatever the key.
 */
package unnamed;

public final class CloudFileCallback implements CloudApi.CloudFileListener {
    final SdkInfo.Listener listener;

    CloudFileCallback(SdkInfo.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCloudFileUpdated(String key) {
        SdkInfo.Listener listener = this.listener;
        // A null listener goes to Preconditions2.fail before onReady is reached.
        if (listener == null) {
            Preconditions2.fail();
        }

        listener.onReady();
    }
}
