/*
 * Declares PannelloNuovaPosizioneUI2 as an empty public class with no members.
 */
package viewWin;

public class PannelloNuovaPosizioneUI2 {
}
