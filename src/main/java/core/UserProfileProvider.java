/*
 * Has no state or methods; its @Inject constructor lets the injector build it from the constructor
 * alone.
 */
package core;

import javax.inject.Inject;

/**
 * The signed-in user's profile as the details presenter receives it; the presenter reads nothing
 * from it yet.
 */
public class UserProfileProvider {

    @Inject
    public UserProfileProvider() {
    }
}
