/*
 * Closed set of actions that menu items report to their callback.
 */
package app.menu

public sealed class MenuAction {
    public object ShareAction: MenuAction()
    public object DeleteAction: MenuAction()
    public object MoveAction: MenuAction()
}
