// Stand-in for the InMobi SDK's asset entry of an ad: a kind (markup, or a URL to cache) and its value.
package com.inmobi.ads;

public final class AssetItem {
    public final int kind;
    public final String value;

    public AssetItem(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AssetItem && ((AssetItem) o).kind == kind && value.equals(((AssetItem) o).value);
    }

    @Override
    public int hashCode() {
        return 31 * kind + value.hashCode();
    }
}
