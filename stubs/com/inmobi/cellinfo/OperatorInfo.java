// Stand-in for the InMobi SDK's operator snapshot: SIM and network MCC/MNC (-1 when unknown) and network country.
package com.inmobi.cellinfo;

public final class OperatorInfo {
    public int simMcc = -1;
    public int simMnc = -1;
    public int networkMcc = -1;
    public int networkMnc = -1;
    public String networkCountryIso;
}
