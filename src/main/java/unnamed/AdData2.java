package unnamed;

/** One source a pool's loader can try: a registered adapter module (by name) with the ad unit to ask it for. */
public class AdData2 {
    public final String name;
    public final String unitId;
    public final Priority priority;

    public AdData2(String name, String unitId, Priority priority) {
        this.name = name;
        this.unitId = unitId;
        this.priority = priority;
    }

    public String getKey() {
        return name + "/" + unitId;
    }
}
