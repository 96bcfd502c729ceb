package app.ads.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the ad request builder, d its test devices.
 */
public class nt {
    public final List<String> d = new ArrayList<>();
}
