/*
 * Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter.router.Routers), which no registry
 * serves. Upstream matches against a mapping its annotation processor generates; this one builds the same
 * mapping at first use from the @Router values of the activities in the app's manifest (PackageManager,
 * GET_ACTIVITIES). A URL scheme://host/a/b?x=1 (a URL without "://" is read as bnx://URL) matches a route of
 * as many parts, either as host/a/b or, failing that, as a/b; a ":name" part matches any value. The values
 * of ":name" parts and the query pairs go into the intent's extras as strings. Routes are tried in reverse
 * lexical order, as upstream does, so "user/collection" wins over "user/:id".
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Routers {
    private static final List<Mapping> mappings = new ArrayList<>();

    /** Starts the activity the URL routes to; false when none does. */
    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** The intent of the activity the URL routes to, with its extras; null when none matches. */
    public static Intent resolve(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.contains("://") ? url : "bnx://" + url);
        List<String> link = parts(uri);
        for (Mapping mapping : mappings(context)) {
            List<String> values = mapping.match(link);
            if (values == null && !link.isEmpty()) {
                values = mapping.match(link.subList(1, link.size()));
            }
            if (values == null) {
                continue;
            }
            Intent intent = new Intent(context, mapping.activity);
            for (int i = 0; i < mapping.parts.size(); i++) {
                String part = mapping.parts.get(i);
                if (part.startsWith(":")) {
                    intent.putExtra(part.substring(1), values.get(i));
                }
            }
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
            return intent;
        }
        return null;
    }

    /** The link's host and path parts, as upstream's Path reads them. */
    private static List<String> parts(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return parts(host + path);
    }

    /** One trailing '/' dropped, then split at '/' (trailing empty parts go too). */
    private static List<String> parts(String path) {
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return Arrays.asList(path.split("/"));
    }

    private static synchronized List<Mapping> mappings(Context context) {
        if (!mappings.isEmpty()) {
            return mappings;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return mappings;
        }
        if (info.activities == null) {
            return mappings;
        }
        for (ActivityInfo activityInfo : info.activities) {
            Class<?> type;
            try {
                type = Class.forName(activityInfo.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Router router = type.getAnnotation(Router.class);
            if (router == null || !Activity.class.isAssignableFrom(type)) {
                continue;
            }
            for (String format : router.value()) {
                mappings.add(new Mapping(format, type));
            }
        }
        Collections.sort(mappings, new Comparator<Mapping>() {
            @Override
            public int compare(Mapping lhs, Mapping rhs) {
                return rhs.format.compareTo(lhs.format);
            }
        });
        return mappings;
    }

    private static final class Mapping {
        final String format;
        final Class<?> activity;
        final List<String> parts;

        Mapping(String format, Class<?> activity) {
            this.format = format;
            this.activity = activity;
            this.parts = parts(format);
        }

        /** The link's parts when they fit this route, else null. */
        List<String> match(List<String> link) {
            if (link.size() != parts.size()) {
                return null;
            }
            for (int i = 0; i < parts.size(); i++) {
                if (!parts.get(i).startsWith(":") && !TextUtils.equals(parts.get(i), link.get(i))) {
                    return null;
                }
            }
            return link;
        }
    }
}
