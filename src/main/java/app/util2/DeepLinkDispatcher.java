package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlatra.app.TvLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class DeepLinkDispatcher {

    private static final String TAG = "m5.i";
    private static final DeepLinkNode ROOT = new DeepLinkNode();
    private static boolean debug = false;
    private static String host;
    private static String scheme;

    private static void startActivity(DeepLinkNode node, HttpUrl url, Intent intent, Context context, boolean containQueryParams) {

        // The node's Intent is cloned so the query-parameter map and merged extras added below do
        // not change the registered Intent.
        final Intent newIntent = (Intent) node.getIntent().clone();

        // The map is added only when the link itself has a query, and only registered names are
        // forwarded: registered tab empty and sort=new with a URL query tab=odds&sort=old&x=1
        // yields tab=odds and sort=new, x is dropped, and a registered name missing from the URL
        // keeps its registered value.
        if (containQueryParams && node.hasParameters()) {
            final HashMap<String, String> params = new HashMap<>(node.getParameters());
            int querySize = url.querySize();
            for (int i = 0; i < querySize; i++) {
                final String name = url.queryParameterName(i);
                String value = url.queryParameterValue(i);
                if (node.hasParameter(name)) {
                    // A non-empty registered value overrides the value in the URL; params is a
                    // copy, so the registered values stay as registered for later calls.
                    if (!TextUtils.isEmpty(node.getParameter(name))) {
                        value = node.getParameter(name);
                    }
                    params.put(name, value);
                }
            }
            newIntent.putExtra("DeepLinkDispatch.EXTRA_QUERY_PARAMS", params);
        }

        if (intent.getExtras() != null) {
            // Extras from the incoming intent are copied over without replacing registered extras,
            // and other keys whose value is null are then removed from the new intent.
            final Bundle registered = newIntent.getExtras();
            newIntent.putExtras(intent.getExtras());
            if (registered != null) {
                newIntent.putExtras(registered);
            }
            final Bundle bundle = intent.getExtras();
            for (String key : bundle.keySet()) {
                if (bundle.get(key) == null && (registered == null || !registered.containsKey(key))) {
                    newIntent.removeExtra(key);
                }
            }
        }

        TvLogger.logInfo(TAG, "Starting activity: %s", newIntent);

        context.startActivity(newIntent);
    }

    public static void setHost(String urlHost) {
        host = urlHost;
    }

    /**
     * Relies on setScheme and setHost having been called first, since those static fields supply
     * the root key.
     */
    public static void dispatchPath(String path, Intent intent) {
        dispatch(scheme, host, path, intent);
    }

    public static void dispatch(String scheme, String host, String path, Intent intent) {

        // The https prefix lets HttpUrl parse the path and query whatever the real scheme is,
        // which is kept separately in the root key.
        final HttpUrl url = HttpUrl.parse("https://" + host + path);

        final boolean hasQueryParams = url.querySize() > 0;

        final List<String> segments = new LinkedList<>(url.pathSegments());
        // Drops empty segments as handleIntent does, so a trailing slash does not add an extra
        // level and a bare host registers on the host's node.
        segments.removeAll(Collections.singleton(""));

        final String combinedPath = scheme + "://" + host;

        // Each scheme and host pair gets its own subtree under ROOT, created on first use.
        DeepLinkNode current = ROOT.hasChild(combinedPath) ? ROOT.getChild(combinedPath) : ROOT.addChild(combinedPath);

        // A path with no segments stores the Intent on the host node itself, which handleIntent
        // opens for a bare-host link.
        if (segments.isEmpty()) {
            current.setIntent(intent);
            addQueryParams(url, hasQueryParams, current);
        }

        // Registering /event/{id}: event is added as a child and becomes current, then the last
        // segment {id} makes a placeholder node, linked as event's parent, that holds the name id
        // and the Intent.
        for (int i = 0; i < segments.size(); i++) {

            String path2 = segments.get(i);

            boolean isPath = i == segments.size() - 1;
            final boolean isPlaceholder = path2.startsWith("{") && path2.endsWith("}");

            if (isPath) {
                if (isPlaceholder) {
                    DeepLinkNode parent = current;
                    current = parent.addPlaceholder(path2);
                    current.setPath(path2);
                    current.setIntent(intent);
                    addQueryParams(url, hasQueryParams, current);
                    continue;
                }

                if (current.hasChild(path2)) {
                    DeepLinkNode child = current.getChild(path2);
                    current = child;
                    current.setIntent(intent);
                    addQueryParams(url, hasQueryParams, current);
                } else {
                    // A new last segment gets a fresh child holding the Intent; an existing child
                    // keeps its own children, has its Intent replaced and has the query parameters
                    // added.
                    current.addTerminal(path2, intent);
                    addQueryParams(url, hasQueryParams, current.getChild(path2));
                }
                continue;
            }

            if (isPlaceholder) {
                current.addPlaceholder(path2);
            } else if (!current.hasChild(path2)) {
                current.addChild(path2);
            }

            // After a middle placeholder the current node has a parent but no child named by the
            // segment, so the walk moves to the placeholder node and gives it this Intent; literal
            // segments descend into their child.
            if (current.hasParent() && !current.hasChild(path2)) {
                DeepLinkNode parent = current.getParent();
                current = parent;
                current.setPath(path2);
                current.setIntent(intent);
            } else {
                DeepLinkNode child = current.getChild(path2);
                current = child;
            }
        }
    }

    /**
     * Records every query pair from the registration URL on the node; startActivity later uses
     * these names as the set of parameters to forward and their non-empty values as overrides.
     */
    private static void addQueryParams(HttpUrl url, boolean hasQueryParams, DeepLinkNode current) {
        if (hasQueryParams) {
            final int querySize = url.querySize();
            for (int i = 0; i < querySize; i++) {
                final String name = url.queryParameterName(i);
                final String value = url.queryParameterValue(i);
                current.addParameter(name, value);
            }
        }
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean handleIntent(Context context, Intent intent) {

        if (intent == null) {
            final String tag = TAG;
            TvLogger.logWarning(tag, "Intent is null. Returning a new empty Intent");
            Logger.log(tag, "Intent is null");
            return false;
        }
        if (intent.getData() == null) {
            final String tag = TAG;
            TvLogger.logWarning(tag, "Intent Data is null. Returning a new empty Intent");
            Logger.log(tag, "Intent Data is null with intent: " + intent);
            return false;
        }

        if (intent.getDataString() == null) {
            final String tag = TAG;
            TvLogger.logWarning(tag, "Intent DataString is null. Returning a new empty Intent");
            Logger.log(tag, "Intent DataString is null with intent: " + intent);
            return false;
        }

        String attachedUrlScheme = scheme;
        // Match of the scheme before the first "://"; without a match the configured scheme
        // is used.
        final Pattern pattern = Pattern.compile("^([^:/?#]*):\\/\\/");
        final Matcher matcher = pattern.matcher(intent.getDataString());
        if (matcher.find()) {
            attachedUrlScheme = matcher.group(1);
        }

        // HttpUrl only parses http and https URLs, so the incoming scheme is swapped for https
        // after being captured above; a string that still fails to parse returns false.
        final HttpUrl uri = HttpUrl.parse(intent.getDataString().replaceFirst("^[^:/?#]*:\\/\\/", "https://"));
        if (uri == null) {
            TvLogger.logWarning(TAG, "Intent DataString could not be parsed");
            return false;
        }
        final boolean containQueryParams = uri.querySize() > 0;

        final List<String> split = new LinkedList<>(uri.pathSegments());
        // Empty segments are dropped to match registration, so a trailing slash does not change
        // the match.
        split.removeAll(Collections.singleton(""));

        TvLogger.logDebug(TAG, "Url: %s", attachedUrlScheme + "://" + uri.host() + uri.encodedPath());

        final String combinedPath = attachedUrlScheme + "://" + uri.host();

        // An unknown scheme and host pair gets an empty node added here, which has no Intent,
        // children or parent, so the walk below returns false.
        DeepLinkNode current = ROOT.hasChild(combinedPath) ? ROOT.getChild(combinedPath) : ROOT.addChild(combinedPath);

        // A link to the bare host opens the route registered for the host itself.
        if (split.isEmpty() && current.getIntent() != null) {
            startActivity(current, uri, intent, context, containQueryParams);
            return true;
        }

        for (int i = 0; i < split.size(); i++) {
            String item = split.get(i);

            boolean isPath = i == split.size() - 1;

            if (isPath) {

                if (current.hasChild(item)) {
                    DeepLinkNode node = current.getChild(item);
                    // A literal match whose node has no Intent, such as a middle segment of a
                    // longer route, is not launched.
                    if (node.getIntent() == null) {
                        return false;
                    }
                    DeepLinkNode t = node;
                    startActivity(t, uri, intent, context, containQueryParams);
                    return true;
                }

                if (current.hasParent()) {
                    DeepLinkNode parent = current.getParent();
                    DeepLinkNode t = parent;

                    // When the stored Intent names a fragment class the value goes into its
                    // EXTRA_FRAGMENT_ARGS bundle, created if absent; otherwise it becomes a plain
                    // extra keyed by the placeholder name. These writes change the stored Intent,
                    // so the value remains on it after this call.
                    if (t.getIntent().hasExtra("EXTRA_FRAGMENT_CLASS")) {
                        if (t.getIntent().getBundleExtra("EXTRA_FRAGMENT_ARGS") != null) {
                            t.getIntent().getBundleExtra("EXTRA_FRAGMENT_ARGS").putString(t.getPlaceholder(), item);
                        } else {
                            final Bundle args = new Bundle();
                            args.putString(t.getPlaceholder(), item);
                            t.getIntent().putExtra("EXTRA_FRAGMENT_ARGS", args);
                        }
                    } else {
                        t.getIntent().putExtra(t.getPlaceholder(), item);
                    }

                    startActivity(t, uri, intent, context, containQueryParams);
                    return true;
                }
            } else {
                if (current.hasChild(item)) {
                    DeepLinkNode child = current.getChild(item);
                    current = child;
                } else {
                    // A middle segment with no literal child is taken as a placeholder value and
                    // stored on the placeholder node's Intent; with no placeholder either, current
                    // stays put and the next segment is looked up at the same level.
                    if (current.hasParent()) {
                        DeepLinkNode parent = current.getParent();
                        current = parent;
                        current.getIntent().putExtra(current.getPlaceholder(), item);
                    }
                }
            }
        }

        // Reached when the last segment has neither a literal child nor a placeholder, or when
        // there are no segments and the host node has no Intent.
        return false;
    }

    public static void setScheme(String scheme) {
        DeepLinkDispatcher.scheme = scheme;
    }

    /**
     * Tree node holding children by segment text, the query parameters registered for it, an
     * Intent, and the placeholder name when it was made by addPlaceholder.
     */
    private static class DeepLinkNode {

        private final HashMap<String, DeepLinkNode> children = new HashMap<>();

        private final HashMap<String, String> params = new HashMap<>();
        /**
         * Set only by addPlaceholder, this links a node to the placeholder node that holds the
         * name and Intent for a variable segment after it.
         */
        private DeepLinkNode parent;
        private String path;
        private String placeholder;
        private Intent intent;

        public DeepLinkNode addChild(String path) {
            DeepLinkNode node = new DeepLinkNode();
            node.setPath(path);
            children.put(path, node);
            return node;
        }

        public Intent getIntent() {
            return intent;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        public void addTerminal(String path, Intent terminal) {
            DeepLinkNode node = new DeepLinkNode();
            node.setIntent(terminal);
            node.setPath(path);
            children.put(path, node);
        }

        public void addParameter(String name, String value) {
            this.params.put(name, value);
        }

        public DeepLinkNode getParent() {
            return parent;
        }

        public boolean hasChild(String path) {
            return children.containsKey(path);
        }

        /**
         * On a miss this returns a new node that is not in the tree, so callers get a non-null
         * node with no Intent.
         */
        public DeepLinkNode getChild(String path) {
            if (children.containsKey(path)) {
                return children.get(path);
            }
            return new DeepLinkNode();
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getParameter(String name) {
            return params.get(name);
        }

        public HashMap<String, String> getParameters() {
            return params;
        }

        public boolean hasParent() {
            return parent != null;
        }

        public boolean hasParameter(String name) {
            return params.containsKey(name);
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean hasParameters() {
            return params.size() > 0;
        }

        @Override
        public String toString() {
            return "[" + "Path: " + this.path + " - Intent: " + this.intent + "] " + children.toString();
        }

        /**
         * Strips the braces, so {id} stores id, and replaces any earlier link, so a second
         * placeholder registered under the same node overwrites the first.
         */
        public DeepLinkNode addPlaceholder(String placeholder) {
            DeepLinkNode parent = new DeepLinkNode();
            parent.setPlaceholder(placeholder.replace("{", "").replace("}", ""));
            this.parent = parent;

            return parent;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

    }
}
