// Plain stand-in for the Bugtags SDK's start callback (no registry serves it).
package io.bugtags.platform;

public interface PlatformCallback {
    void run();
}
