/*
 * Turns a download record's numeric status into a message string for the user. getErrorMessage
 * maps the raw status in two stages: first into a category, then into an internal error code. A
 * final switch then picks a string resource for that code. isInExternalStorage lets two codes
 * choose between a pair of resources based on where the target file lives. Both methods are static
 * and keep no state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.okdownload.DownloadInfo;

public class DownloadErrorMessages {

    /**
     * Returns "" for a null record. Otherwise the result depends only on info.mStatus, on
     * info.mFileName for codes 1006 and 1009, and on onlyIfFinished for codes the final switch
     * does not list.
     */
    public static String getErrorMessage(Context context, DownloadInfo info, boolean onlyIfFinished) {
        if (info == null) {
            return "";
        }

        int status = info.mStatus;
        // 先把下载状态归为状态类别
        int state = 190;
        if (status != 190) {
            if (status != 198) {
                if (status != 200) {
                    if (status != 499) {
                        switch (status) {
                            case 192:
                                state = 192;
                                break;
                            case 193:
                                state = 4;
                                break;
                            case 194:
                                state = 32;
                                break;
                            case 195:
                            case 196:
                                state = 64;
                                break;
                            default:
                                // The assert runs only when assertions are enabled; either way,
                                // any status not matched above ends in category 16, whose branch
                                // below inspects the raw status in detail.
                                assert DownloadDatabase.DownloadsContract.isStatusError(status);
                                state = 16;
                                break;
                        }
                    } else {
                        state = 64;
                    }
                } else {
                    state = 8;
                }
            } else {
                state = 1006;
            }
        }

        // 再按类别换算为错误码
        mapping: {
            // The labels let a branch jump past the rest of the mapping. From here status holds
            // the error code, so categories 190, 192 and 8 all become 0.
            if (state != 4) {
                if (state != 16) {
                    if (state != 32) {
                        if (state != 64) {
                            if (state != 1006) {
                                status = 0;
                            } else {
                                status = 1006;
                            }
                        } else {
                            status = 2;
                        }
                    } else {
                        status = 1;
                    }
                } else if ((400 > status || status >= 488) && (500 > status || status >= 600)) {
                    if (status != 199) {
                        if (status != 404 && status != 503) {
                            // The 493 to 495 cases and the 500 case break out of this label to
                            // share the 1011 assignment; the others leave the mapping with their
                            // own code, and an unlisted code such as 490 becomes 1000.
                            codes: switch (status) {
                                case 488:
                                    status = 1009;
                                    break mapping;
                                case 489:
                                    status = 1008;
                                    break mapping;
                                default:
                                    switch (status) {
                                        case 492:
                                            status = 1001;
                                            break;
                                        case 493:
                                        case 494:
                                        case 495:
                                            break codes;
                                        default:
                                            switch (status) {
                                                case 497:
                                                    status = 1005;
                                                    break;
                                                case 498:
                                                    status = 1010;
                                                    break;
                                                case 499:
                                                    status = 1012;
                                                    break;
                                                case 500:
                                                    break codes;
                                                default:
                                                    status = 1000;
                                                    break;
                                            }
                                            break;
                                    }
                                    break mapping;
                            }
                        }
                        status = 1011;
                    } else {
                        status = 1007;
                    }
                }
            } else if (status != 198) {
                status = 4;
            } else {
                status = 1006;
            }
        }

        switch (status) {
            case 1002:
                return context.getString(2131558546);
            case 1006:
                // The 1006 and 1009 messages each have two variants, chosen by whether the file
                // name is a URI under the external storage directory.
                if (isInExternalStorage(info.mFileName)) {
                    return context.getString(2131558544);
                }
                return context.getString(2131558543);
            case 1007:
                return context.getString(2131558545);
            case 1008:
                return context.getString(2131558539);
            case 1009:
                if (isInExternalStorage(info.mFileName)) {
                    return context.getString(2131558541);
                }
                return context.getString(2131558540);
            case 1011:
                return context.getString(2131558791);
            case 1012:
                return context.getString(2131558672);
            default:
                // Codes without a case land here, including 0, 1, 2, 4, 1000, 1001, 1005 and 1010.
                // With onlyIfFinished set they give "", otherwise the same resource as the
                // non-external 1009 message.
                if (onlyIfFinished) {
                    return "";
                }
                return context.getString(2131558540);
        }
    }

    /**
     * True only when filename parses to a URI whose scheme equals the decoded constant and whose
     * path starts with the external storage path; a null name or a different scheme gives false.
     */
    private static boolean isInExternalStorage(String filename) {
        if (filename == null) {
            return false;
        } else {
            Uri uri = Uri.parse(filename);
            if (uri == null) {
                return false;
            } else if (!TextUtils.equals(uri.getScheme(), StringDecoder.decryptString(""))) {
                return false;
            } else {
                String path = uri.getPath();
                String sdcardPath = Environment.getExternalStorageDirectory().getPath();
                return path.startsWith(sdcardPath);
            }
        }
    }
}
