package unnamed;

/** When the network comes back: the batch still waiting for the server's answer is sent again. */
public final class RetryUploadHandler extends EventHandlerBase {
    public void handle(EventDispatcher2 dispatcher) {
        if (dispatcher.sender.stopped.get() || ValidationUtils.lacksValidPair(dispatcher.appConfig.appInfo)) {
            return;
        }
        dispatch(dispatcher, PreferenceStore2.getInt(StringDecoder.decryptString("")));
    }
}
