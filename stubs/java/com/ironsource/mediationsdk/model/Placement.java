// Stand-in for the ironSource SDK's placement handed to rewarded-video callbacks: it holds nothing.
package com.ironsource.mediationsdk.model;

public class Placement {
}
