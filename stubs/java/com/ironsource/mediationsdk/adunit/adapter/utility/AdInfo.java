// Stand-in for the ironSource SDK's ad info handed to LevelPlay callbacks: the empty ad has none.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
