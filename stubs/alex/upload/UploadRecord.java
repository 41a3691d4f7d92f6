// Stand-in for the alex analytics SDK's upload record: one batch sent or to be resent (its ids, network, tries).
package alex.upload;

public class UploadRecord {
    public long id;
    public String network;
    public String itemIds;
    public int retryCount;
    public long createdTime;
    public int type;
}
