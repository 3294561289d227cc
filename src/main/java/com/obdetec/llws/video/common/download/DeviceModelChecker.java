/*
 * Decides whether the running device's manufacturer and model appear in an embedded list of
 * "manufacturer|model" lines. Each call rebuilds a map from each lowercased manufacturer to all
 * its lowercased models joined by "|", then looks up Build.MANUFACTURER. Three manufacturer keys
 * first try a short model prefix, and every known manufacturer then tries the whole model. Both
 * are substring tests on the joined string, not exact entry matches. Below API 18 the answer is
 * always false.
 */
package com.obdetec.llws.video.common.download;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 模块名称：DeviceModelChecker
 * <p>
 * 功能说明：按厂商和型号判断当前设备是否在名单内
 */
public class DeviceModelChecker {
    /**
     * One entry per line; case is ignored, so lines whose manufacturer differs only in case merge
     * under one key. Repeated lines just repeat in the joined string, which does not change a
     * contains test.
     */
    final static String modelWhitelist = "HUAWEI|PE-TL20\nHUAWEI|RIO-UL\nHUAWEI|P7-\nHUAWEI|GRA-UL\nHUAWEI|GRA-TL\nHUAWEI|MLA-AL\nHUAWEI|MT7-TL\nHUAWEI|ALE-TL\nHUAWEI|TAG-AL\nHUAWEI|H60-L\nHUAWEI|G750-t\nHUAWEI|Che1-c\nHUAWEI|Ath-al\nHUAWEI|PLK-TL\nHUAWEI|XUS 6P\nHUAWEI|MT7-TL\nHUAWEI|NXT-AL\nHUAWEI|ALE-UL\nHUAWEI|H60-L0\nHUAWEI|EVA-AL\nHUAWEI|TAG-AL\nHUAWEI|RIO-AL\nHUAWEI|CRR-CL\nXiaomi|MI 2\nXiaomi|MI 3\nXiaomi|MI 5\nXiaomi|MI 4\nXiaomi|HM NOTE\nXiaomi|Redmi Note 3\nXiaomi|Redmi Note 2\nXiaomi|Redmi 3\nXiaomi|2014501\nXiaomi|2014011\nXiaomi|2014813\nXiaomi|MI NOTE LTE\nXiaomi|HM NOTE 1LTE\nXiaomi|HM MOTE 1S\nXiaomi|HM 2A\nXiaomi|2s\nXiaomi|Mi-4c\nMeizu|MX4\nMeizu|MX5\nMeizu|MX6\nMeizu|Pro 5\nMeizu|Pro 6\nMeizu|m1 metal\nMeizu|note 2\nMeizu|M1 note\nMeizu|M2\nMeizu|note 3\nOPPO|R7Plusm\nOPPO|OPPO A33\nOPPO|OPPO R9m\nOPPO|R7Plus\nOPPO|R7\nOPPO|R7s\nOPPO|R7sm\nOPPO|R8207\nOPPO|A31\nOPPO|R6007\nOPPO|3007\nOPPO|X9007\nOPPO|R8107\nOPPO|A51\nOPPO|N5207\nOPPO|A53\nOPPO|R7t\nOPPO|A31t\nOPPO|n5117\nOPPO|R8007\nOPPO|R2017\nOPPO|R7C\nOPPO|R7007\nOPPO|OPPO R7sPlus\nOPPO|OPPO A33m\nVIVO|X5S L\nVIVO|X5M\nVIVO|X5Max+\nvivo|X5Max\nVIVO|X6Plus D\nVIVO|X6D\nVIVO|Y27\nVIVO|Y33\nVIVO|X5V\nVIVO|Y29L\nVIVO|Y51A\nVIVO|X710L\nVIVO|X6A\nVIVO|R9 plustm A\nVIVO|a53m\nVIVO|X3L\nVIVO|Xplay 3S\nVIVO|X5L\nVIVO|Y23L\nVIVO|Y51\nVIVO|Y35\nVIVO|Y37\nSamsung|GT-I9500\nSamsung|GT-N7100\nSamsung|A5000\nSamsung|N9006\nSamsung|N9008V\nSamsung|G9250\nSamsung|i9500\nMotorola|Nexus 6\nLGE|Nexus 5\nHTC|8088\nONEPLUS|A0001\nsmartisan|YQ601\nLenovo|K900\nLetv|X900+\nLetv|X500\nLetv|X501\n";

    public static boolean isModelInWhitelist() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        String MARK = "|";
        String[] array = modelWhitelist.split("\n");
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < array.length; i++) {
            // split takes a regex, so "|" is escaped; a bare "|" would split between every
            // character.
            String[] str = array[i].split("\\" + MARK);
            if (!maps.containsKey(str[0].toLowerCase())) {
                maps.put(str[0].toLowerCase(), str[1].toLowerCase());
            } else {
                // Example: lines "a|X1" and "A|y2" leave key "a" mapped to "x1|y2".
                maps.put(str[0].toLowerCase(), maps.get(str[0].toLowerCase()) + MARK + str[1].toLowerCase());
            }
        }

        if (maps.containsKey(Build.MANUFACTURER.toLowerCase())) {
            // The prefix lengths are 4, 6 and 3 characters for the three named keys; a model
            // shorter than that is used whole. Example: model "ABCDEF-L09" in the 6-character
            // branch becomes "abcdef". Any other manufacturer gives false here and falls through
            // to the whole-model test.
            boolean isHit = Build.MANUFACTURER.toLowerCase().contains("xiaomi")
                ? maps.get(Build.MANUFACTURER.toLowerCase())
                .contains((Build.MODEL.length() >= 4 ? Build.MODEL.substring(0, 4) : Build.MODEL).toLowerCase())
                : Build.MANUFACTURER.toLowerCase().contains("huawei")
                    ? maps.get(Build.MANUFACTURER.toLowerCase())
                    .contains((Build.MODEL.length() >= 6 ? Build.MODEL.substring(0, 6) : Build.MODEL).toLowerCase())
                    : Build.MANUFACTURER.toLowerCase().contains("meizu") && maps.get(Build.MANUFACTURER.toLowerCase())
                        .contains((Build.MODEL.length() >= 3 ? Build.MODEL.substring(0, 3) : Build.MODEL).toLowerCase());

            if (isHit) {
                return true;
            }

            // A model matches if it appears anywhere in the joined list, so "x5" would hit inside
            // an entry "x5m".
            if (maps.get(Build.MANUFACTURER.toLowerCase()).contains(Build.MODEL.toLowerCase())) {
                return true;
            }
        }
        // Reached for an unlisted manufacturer, or when neither the prefix test nor the
        // whole-model test matched.
        return false;
    }
}
