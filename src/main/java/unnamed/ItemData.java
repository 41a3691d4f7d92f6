package unnamed;

public class ItemData {
    public boolean selected;    //是否被选择
    public String url;  //链接
    public String title;    //标题
    public byte[] thumbnail;    //缩略图
    public int index;
}
