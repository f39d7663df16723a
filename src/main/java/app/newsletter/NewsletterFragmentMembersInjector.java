/*
 * Copies injected values into four fields of a NewsletterFragment, each through its own static
 * method. Each method writes one argument into one field, with no null check and no order between
 * the calls. The instance method from MembersInjector refuses to run, so the Dagger component must
 * call the static methods itself to fill the fragment.
 */
package app.newsletter;

import app.externalconfig.ExternalConfigSettings;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.core.repository.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import tracking.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class NewsletterFragmentMembersInjector implements MembersInjector<NewsletterFragment> {

    // Only the static injection methods below are used
    @Override
    public void injectMembers(NewsletterFragment instance) {
        // Every call throws UnsupportedOperationException, so no field is ever set through the
        // interface path.
        throw new UnsupportedOperationException();
    }

    @InjectedFieldSignature("com.torlatra.app.newsletter.NewsletterFragment.externalConfig")
    public static void injectExternalConfig(NewsletterFragment newsletterFragment, ExternalConfigSettings externalConfigSettings) {
        newsletterFragment.externalConfig = externalConfigSettings;
    }

    @InjectedFieldSignature("com.torlatra.app.newsletter.NewsletterFragment.accountManager")
    public static void injectAccountManager(NewsletterFragment newsletterFragment, AccountManager accountManager) {
        newsletterFragment.accountManager = accountManager;
    }

    @InjectedFieldSignature("com.torlatra.app.newsletter.NewsletterFragment.newsletterRepository")
    public static void injectNewsletterRepository(NewsletterFragment newsletterFragment, AccountRepository accountRepository) {
        // The argument is typed AccountRepository and is stored unchanged in the
        // newsletterRepository field.
        newsletterFragment.newsletterRepository = accountRepository;
    }

    @InjectedFieldSignature("com.torlatra.app.newsletter.NewsletterFragment.analytics")
    public static void injectAnalytics(NewsletterFragment newsletterFragment, Analytics analytics) {
        newsletterFragment.analytics = analytics;
    }
}
