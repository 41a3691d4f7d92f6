package unnamed;

/** The report of the extras that the analytics' listeners add, sent when its condition falls due. */
public final class ConfigReportHandler extends BaseReportHandler {
}
