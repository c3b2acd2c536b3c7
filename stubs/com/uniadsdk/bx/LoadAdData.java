/* Stand-in for the ad SDK's loaded-ad data. */
package com.uniadsdk.bx;

public class LoadAdData {
}
