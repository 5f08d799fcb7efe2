// Stand-in for the OneWay ad SDK's error codes.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    INVALID_PLACEMENT
}
