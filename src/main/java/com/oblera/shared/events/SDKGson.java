/*
 * Builds the Gson that reads and writes schema objects whose declared type is
 * SchemaObjectWithType, so the concrete class is kept across a round trip. On writing, the runtime
 * class is looked up in the registration table and its label is added to the JSON under "@type".
 * On reading, the value of that field chooses the class to create. Each label is the class's
 * simple name, so renaming a registered class changes the JSON it writes and stops JSON with the
 * old label from being read. Nothing is cached, and each call builds and returns a new Gson.
 */
package com.oblera.shared.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Article;
import com.oblera.shared.events.schema.objects.Attachment;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.BusinessTransaction;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Confirmation;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Discount;
import com.oblera.shared.events.schema.objects.Experiment;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Frontpage;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Job;
import com.oblera.shared.events.schema.objects.Listing;
import com.oblera.shared.events.schema.objects.Location;
import com.oblera.shared.events.schema.objects.MarketplaceCategory;
import com.oblera.shared.events.schema.objects.MarketplaceItem;
import com.oblera.shared.events.schema.objects.Message;
import com.oblera.shared.events.schema.objects.NetworkConnectivity;
import com.oblera.shared.events.schema.objects.NotificationContent;
import com.oblera.shared.events.schema.objects.Organization;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.Payment;
import com.oblera.shared.events.schema.objects.PhoneContact;
import com.oblera.shared.events.schema.objects.PostalAddress;
import com.oblera.shared.events.schema.objects.PremiumFeature;
import com.oblera.shared.events.schema.objects.Property;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;
import com.oblera.shared.events.schema.objects.RatingResult;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Subscription;
import com.oblera.shared.events.schema.objects.Tracker;
import com.oblera.shared.events.schema.objects.TypedContent;
import com.oblera.shared.events.schema.objects.UIElement;
import com.oblera.shared.events.schema.objects.Vehicle;
import com.oblera.shared.events.schema.objects.Video;

/**
 * Holds only the static factory below and keeps no state, so callers never need an instance.
 * Because each call to the factory repeats the full chain of registrations, a caller that parses
 * often can keep one returned Gson and reuse it.
 */
public class SDKGson {

    // Schema objects are resolved to their concrete class through the "@type" field.
    public static Gson createDBGson() {
        // Each registerSubtype call links one class and one label in both directions. The factory
        // throws IllegalArgumentException when a class or label is registered twice, so a new
        // subtype whose simple name repeats an existing one fails here and not at parse time. For
        // example, an Account value is written with "@type": "Account", and JSON with that label
        // is read back as Account. A JsonParseException is thrown when the read JSON has no
        // "@type" or an unregistered one, and when a subclass that is not listed is written. Error
        // and System are written fully qualified so they do not clash with java.lang.Error and
        // java.lang.System, and their labels are still "Error" and "System".
        return new GsonBuilder().
                registerTypeAdapterFactory(RuntimeTypeAdapterFactory
                        .of(SchemaObjectWithType.class, "@type")
                        .registerSubtype(Account.class, Account.class.getSimpleName())
                        .registerSubtype(Application.class, Application.class.getSimpleName())
                        .registerSubtype(Article.class, Article.class.getSimpleName())
                        .registerSubtype(Attachment.class, Attachment.class.getSimpleName())
                        .registerSubtype(BaseContent.class, BaseContent.class.getSimpleName())
                        .registerSubtype(BusinessTransaction.class, BusinessTransaction.class.getSimpleName())
                        .registerSubtype(ClassifiedAd.class, ClassifiedAd.class.getSimpleName())
                        .registerSubtype(Confirmation.class, Confirmation.class.getSimpleName())
                        .registerSubtype(Content.class, Content.class.getSimpleName())
                        .registerSubtype(Device.class, Device.class.getSimpleName())
                        .registerSubtype(Discount.class, Discount.class.getSimpleName())
                        .registerSubtype(com.oblera.shared.events.schema.objects.Error.class,
                                com.oblera.shared.events.schema.objects.Error.class.getSimpleName())
                        .registerSubtype(Experiment.class, Experiment.class.getSimpleName())
                        .registerSubtype(Form.class, Form.class.getSimpleName())
                        .registerSubtype(Frontpage.class, Frontpage.class.getSimpleName())
                        .registerSubtype(GeoCoordinates.class, GeoCoordinates.class.getSimpleName())
                        .registerSubtype(Job.class, Job.class.getSimpleName())
                        .registerSubtype(Listing.class, Listing.class.getSimpleName())
                        .registerSubtype(Location.class, Location.class.getSimpleName())
                        .registerSubtype(MarketplaceCategory.class, MarketplaceCategory.class.getSimpleName())
                        .registerSubtype(MarketplaceItem.class, MarketplaceItem.class.getSimpleName())
                        .registerSubtype(Message.class, Message.class.getSimpleName())
                        .registerSubtype(NetworkConnectivity.class, NetworkConnectivity.class.getSimpleName())
                        .registerSubtype(NotificationContent.class, NotificationContent.class.getSimpleName())
                        .registerSubtype(Organization.class, Organization.class.getSimpleName())
                        .registerSubtype(Page.class, Page.class.getSimpleName())
                        .registerSubtype(Payment.class, Payment.class.getSimpleName())
                        .registerSubtype(PhoneContact.class, PhoneContact.class.getSimpleName())
                        .registerSubtype(PostalAddress.class, PostalAddress.class.getSimpleName())
                        .registerSubtype(PremiumFeature.class, PremiumFeature.class.getSimpleName())
                        .registerSubtype(Property.class, Property.class.getSimpleName())
                        .registerSubtype(Provider.class, Provider.class.getSimpleName())
                        .registerSubtype(Rating.class, Rating.class.getSimpleName())
                        .registerSubtype(RatingResult.class, RatingResult.class.getSimpleName())
                        .registerSubtype(Subscription.class, Subscription.class.getSimpleName())
                        .registerSubtype(com.oblera.shared.events.schema.objects.System.class,
                                com.oblera.shared.events.schema.objects.System.class.getSimpleName())
                        .registerSubtype(Tracker.class, Tracker.class.getSimpleName())
                        .registerSubtype(TypedContent.class, TypedContent.class.getSimpleName())
                        .registerSubtype(UIElement.class, UIElement.class.getSimpleName())
                        .registerSubtype(Vehicle.class, Vehicle.class.getSimpleName())
                        .registerSubtype(Video.class, Video.class.getSimpleName())
                )
                .create();
    }

}
