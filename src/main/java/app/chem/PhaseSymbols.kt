/*
 * Maps each IonState to its parenthesised phase symbol; the when covers every state.
 */
package app.chem

internal fun IonState.stateSymbol(): String {
    return when (this) {
        IonState.aqueous -> "(aq)"
        IonState.amalgam -> "(Hg)"
        IonState.gas -> "(g)"
        IonState.liquid -> "(l)"
        IonState.solid -> "(s)"
    }
}
