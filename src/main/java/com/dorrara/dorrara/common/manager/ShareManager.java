/*
 * Builds chooser intents that share recipes, finished recipes, articles and wiki entries as text,
 * some with an attached image. Texts come from string resources filled with String.format or
 * CommonUtils helpers, and some wording depends on CommonUtils.isOtherPartner(). Image files
 * become content or file Uris through getFileUri, which returns Uri.EMPTY when the file cannot be
 * used; the intent builders then leave out the stream and pick a MIME type to match.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.io.File;

public class ShareManager {

    /**
     * Text-only share; the chooser title is shown above the list of apps.
     */
    public static Intent createShareIntent(String subject, String message, String chooserTitle) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        return Intent.createChooser(shareIntent, chooserTitle);
    }

    /**
     * The message is message1 with the app name filled in, a space, the URL, a blank line and
     * message2; with url "u" it reads "<message1> u\n\n<message2>". Partner builds replace
     * message2 with a pattern filled with the download link, then the app name.
     */
    public static Intent createShareCompletedRecipeIntent(String url, File image) {
        String format = ResourceUtils.getString(R.string.share_recipe_subject);
        String appName = ResourceUtils.getString(R.string.app_name);
        String downloadLink = ResourceUtils.getString(R.string.download_link);
        String subject = CommonUtils.formatSafe(format, appName);
        String chooserTitle = ResourceUtils.getString(R.string.share_completed_recipe_dialog_title);
        String message1 = ResourceUtils.getString(R.string.share_recipe_completed_message_1);
        message1 = CommonUtils.formatSafe(message1, appName) + " ";
        String message2 = ResourceUtils.getString(R.string.share_recipe_completed_message_2);
        if (CommonUtils.isOtherPartner()) {
            String pattern = ResourceUtils.getString(R.string.share_recipe_completed_message_2_partner);
            message2 = String.format(pattern, downloadLink, appName);
        }
        String message = message1 + url + "\n\n" + message2;

        // A null image, or one that cannot be turned into a Uri, still gives a text share.
        return createShareIntentWithFile(subject, message, chooserTitle, image);
    }

    public static Intent createShareIntentWithUri(String subject, String message, String chooserTitle, Uri uri) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Comparing by reference works because getFileUri returns the Uri.EMPTY constant itself
        // when no Uri could be made.
        if(uri != Uri.EMPTY){
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
        }else{
            shareIntent.setType("*/*");
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        return Intent.createChooser(shareIntent, chooserTitle);
    }

    private static Intent createShareIntentWithFile(String subject, String message, String chooserTitle, File file) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        if (file != null) {
            Uri uri = getFileUri(AppContext.getInstance().getContext(), file);
            if (uri != Uri.EMPTY) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the receiving app open the content Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        return Intent.createChooser(shareIntent, chooserTitle);
    }

    /**
     * 分享菜谱
     * @param context
     * @param recipe
     * @return
     */
    public static Intent createShareRecipeIntent(Context context, Recipe recipe) {
        StringBuffer subjectText = new StringBuffer();
        StringBuffer messageText = new StringBuffer();
        String appName = "";
        String chooserTitle = ResourceUtils.getString(R.string.share_recipe_dialog_title);
        String formats = ResourceUtils.getString(R.string.share_recipe_subject_partner);
        // The subject carries only the recipe name, whatever the partner setting.
        subjectText.append(String.format(formats, recipe.getRecipeName()));

        if(CommonUtils.isOtherPartner()){
            appName = ResourceUtils.getString(R.string.app_name) + ResourceUtils.getString(R.string.powered_by_dorrara);
        }else{
            appName = ResourceUtils.getString(R.string.sidechefstepbystepcooking);
        }

        String format = ResourceUtils.getString(R.string.share_recipe_message_partner);
        messageText.append(String.format(format, recipe.getRecipeName()));

        // Only non-partner builds add the recipe link, using the short URL when present and the
        // full share URL otherwise.
        if(!CommonUtils.isOtherPartner()){
            messageText.append("\n\n");
            if (CommonUtils.isEmptyString(recipe.getShortShareUrl())) {
                messageText.append(ResourceUtils.getString(R.string.link_to_recipe)).append(recipe.getShareUrl());
            } else {
                messageText.append(ResourceUtils.getString(R.string.link_to_recipe)).append(recipe.getShortShareUrl());
            }
        }

        // Every variant ends with the app name line and the download link.
        messageText.append("\n\n");
        messageText.append(appName).append("\n");
        messageText.append(ResourceUtils.getDownloadLink());

        File shareFile = new File(FileUtils.getSharePath(recipe.getRecipeID()));
        Uri uri = getFileUri(context, shareFile);
        if(uri != null){
            return ShareManager.createShareIntentWithUri(subjectText.toString(), messageText.toString(), chooserTitle, uri);
        }else{
            return ShareManager.createShareIntentWithUri(subjectText.toString(), messageText.toString(), chooserTitle, Uri.EMPTY);
        }
    }

    /**
     * 获取file对应的Uri
     * @param context
     * @param file
     * @return
     */
    private static Uri getFileUri(Context context, File file) {
        // Uri.EMPTY, never null, is returned for a null or missing file and when the provider
        // lookup fails.
        Uri uri = Uri.EMPTY;
        if(file != null && file.exists()){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // The authority comes from the SC_PROVIDER_AUTH meta-data entry, with a
                    // default; if the app has no meta-data, metaData is null and the exception is
                    // caught below, leaving Uri.EMPTY.
                    String authority = applicationInfo.metaData.getString("SC_PROVIDER_AUTH", "com.dorrara.dorrara.cn.fileprovider");
                    uri = FileProvider.getUriForFile(context, authority, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Older versions share the plain file Uri.
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }

    public static Intent createShareArticleIntent(Context context, Article article, String shortUrl, String imagePath) {
        // The chooser title is a fixed English string, not a resource.
        String dialogTitle = "Share this " + article.getTypeShareName();
        String type = article.getTypeName();

        // subject
        String subject = ResourceUtils.getString(R.string.share_article_subject);
        StringBuffer subjectText = new StringBuffer().append(String.format(subject, article.getTitle(), ResourceUtils.getAppName()));

        // body
        StringBuffer bodyText = new StringBuffer();
        String format = ResourceUtils.getString(R.string.share_article_message);
        String appName = ResourceUtils.getAppName();
        String link = ResourceUtils.getDownloadLink();
        String preLine = "\n";
        String title = article.getTitle();
        String space = " \n";
        String appLink = shortUrl + "\n\n";
        // The format takes four arguments in order: article type, app name, a block of a newline,
        // the title, " \n", the short URL and two newlines, then the download link.
        bodyText.append(String.format(format, type, appName, preLine + title + space + appLink, link));

        // A null or empty path gives a null file, so the share falls back to text-only.
        File shareFile = !TextUtils.isEmpty(imagePath) ? new File(imagePath) : null;
        Uri uri = getFileUri(context, shareFile);
        return createShareIntentWithUri(subjectText.toString(), bodyText.toString(), dialogTitle, uri);
    }

    /**
     * Text-only share: imagePath is written into the message text, not attached.
     */
    public static Intent createShareWikiIntent(Wiki article, String imagePath) {
        String chooserTitle = ResourceUtils.getString(R.string.share_wiki_dialog_title);

        // subject
        String subjectFormatter = ResourceUtils.getString(R.string.share_wiki_subject);
        // The subject is the formatted app-name text, then ": " and the article title.
        String subject = CommonUtils.formatSafe(subjectFormatter, ResourceUtils.getAppName()) + ": " + article.getTitle();

        // body
        String messageFormatter = ResourceUtils.getString(R.string.share_wiki_message);
        String message = CommonUtils.formatWithAppNameText(AppContext.getInstance().getContext(), messageFormatter) + " " + article.getTitle() + "\n " + imagePath + "\n\n";

        return ShareManager.createShareIntent(subject, message, chooserTitle);
    }

}
