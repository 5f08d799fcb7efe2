// Stand-in for the OneWay ad SDK's close types.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED
}
