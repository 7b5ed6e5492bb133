/** Stand-in for playerAnimator's KeyframeAnimation (stubs/, not the real class): animation data, only passed along here. */
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
}
