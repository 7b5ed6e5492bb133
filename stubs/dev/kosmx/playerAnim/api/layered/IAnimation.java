/** Stand-in for playerAnimator's IAnimation (stubs/, not the real class): something a layer can play. */
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}
