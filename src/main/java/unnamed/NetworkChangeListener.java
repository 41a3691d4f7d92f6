package unnamed;

/**
 * 网络变化监听
 */
public interface NetworkChangeListener {

    /**
     * 当前网络不可用
     */
    void onDisconnected();

    /**
     * 当前网络可用
     */
    void onConnected();
}
