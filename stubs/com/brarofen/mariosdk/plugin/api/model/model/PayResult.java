/*
 * Stand-in for the channel SDK's payment result, which the plug-in only receives and never reads.
 */
package com.brarofen.mariosdk.plugin.api.model.model;

public class PayResult {
}
