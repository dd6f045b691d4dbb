/*
 * Loads the two local JSON configurations through the shared platform object's mGnLocalConfig and
 * works out which components must be checked by growing that object's sNeedCheckComponentMap. The
 * depend-config overload needs the component map from the first read and validates every id
 * against it. checkReference relies on that validation so that each id it adds has a config entry,
 * and checkAccountReference may then add one more component. Every step throws RuntimeException on
 * empty or inconsistent configuration instead of returning a failure value.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;

import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.gsp.GnEDependComponent;
import com.obtatec.gsp.GnELocalDependComponent;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;

import java.util.HashMap;
import java.util.Map;

public class BusinessSub {
    /**
     * Shared platform object; its local config reader and its needed-component map are the state
     * every method here reads or changes.
     */
    GnCommplatformImplForBase mGnCommplatformImpl;

    public BusinessSub(GnCommplatformImplForBase gnCommplatformImplForBase) {
        this.mGnCommplatformImpl = gnCommplatformImplForBase;
    }
    /**
     * 
     * <p>
     * Description: 读取gn_component_config.json</p>
     */
    public Map<Integer, GnComponentConfigData> readGnComponentConfig(Context context) {
        Map<Integer, GnComponentConfigData> allComponentConfig = mGnCommplatformImpl.mGnLocalConfig
                .getComponentConfig(context);
        // An empty map is treated as fatal: the warning is logged and a RuntimeException is
        // thrown, so callers never receive an empty map.
        if (allComponentConfig.size() == 0) {
            GnLogUtil.w("解析gn_component_config.json数据为空，返回，不做处理。");
            throw new RuntimeException("解析gn_component_config.json数据为空，返回，不做处理。");
        }
        return allComponentConfig;
    }

    /**
     * 
     * <p>
     * Description: 读取gn_depend_config.json</p>
     */
    public Map<Integer, GnDependConfigData> readGnComponentConfig(Activity activity,
            Map<Integer, GnComponentConfigData> allComponentConfig) {

        Map<Integer, GnDependConfigData> allComponentDepend = mGnCommplatformImpl.mGnLocalConfig
                .getDependConfig(activity);
        // As with the component config, emptiness throws; otherwise every id is cross-checked
        // against allComponentConfig before returning, so a returned map names only known
        // components.
        if (allComponentDepend.size() == 0) {
            GnLogUtil.w("解析gn_depend_config.json数据为空，返回，不做处理。");
            throw new RuntimeException("解析gn_depend_config.json数据为空，返回，不做处理。");
        }
        // 3.检测gn_depend_config.json文件里面的id是否都在gn_component_config.json存在
        checkDependIdIsRight(allComponentDepend, allComponentConfig);

        return allComponentDepend;
    }

    /**
     * <pre>
     * 6.查找依赖的关系，把需要检查的组件所依赖的组件也加入需要检查的集合，
     * 直到没有新的依赖组件加入为止
     * </pre>
     */
    public void checkReference(Map<Integer, GnDependConfigData> allComponentDepend,
            Map<Integer, GnComponentConfigData> allComponentConfig) {
        Map<Integer, GnComponentConfigData> tempComponentMap;
        do {
            // Each pass collects newly found dependencies in a fresh map instead of adding them to
            // sNeedCheckComponentMap while iterating it, and the loop ends after a pass finds
            // nothing new. Example: needed {1}, 1 depends on 2, 2 on 3: pass one adds 2, pass two
            // adds 3, pass three adds nothing and stops.
            tempComponentMap = new HashMap<Integer, GnComponentConfigData>();
            tempComponentMap.clear();

            for (Map.Entry<Integer, GnComponentConfigData> entry : mGnCommplatformImpl.sNeedCheckComponentMap
                    .entrySet()) {
                int temp = entry.getKey();
                if (allComponentDepend.containsKey(temp)) {
                    GnDependConfigData componentDepend = allComponentDepend.get(temp);
                    if (GnCommonUtil.isNull(componentDepend.depend)) {
                        // 没有依赖的组件，不做处理
                    } else {
                        int[] dependIds = componentDepend.depend;
                        for (int dependId : dependIds) {
                            if (!mGnCommplatformImpl.sNeedCheckComponentMap.containsKey(dependId)) {
                                // Only ids not yet in the needed map are collected, so a cycle
                                // such as 1 depending on 2 and 2 on 1 still ends; the stored value
                                // is whatever allComponentConfig holds for that id.
                                tempComponentMap.put(dependId, allComponentConfig.get(dependId));
                            }
                        }
                    }
                }
            }
            if (tempComponentMap.size() > 0) {
                mGnCommplatformImpl.sNeedCheckComponentMap.putAll(tempComponentMap);
            }

        } while (tempComponentMap.size() > 0);

    }

    /**
     * 
     * <p>
     * Description: 账户依赖检查，账户版本在1.6.0以下需要把会员中心也安装。</p>
     * 
     * @param context
     * @param configComponentMap
     */
    public void checkAccountReference(Context context, Map<Integer, GnComponentConfigData> configComponentMap) {
        for (Map.Entry<Integer, GnComponentConfigData> entry : mGnCommplatformImpl.sNeedCheckComponentMap
                .entrySet()) {
            GnComponentConfigData compConfigData = entry.getValue();
            int id = compConfigData.id;
            // Only the account component triggers work; if it has no installed version name, the
            // scan stops without changes.
            if (id == GnEDependComponent.ACCOUNT.getValue()) {
                String pkgName = compConfigData.packageName;
                if (GnUtils.isNull(GnCommonUtil.getVersionName(context, pkgName))) {
                    break;
                }
                String version = GnCommonUtil.getVersionName(context, pkgName);
                // version < 1.6.0,按数字逐段比较。
                if (GioneeUtil.compareVersionName(version, "1.6.0") < 0) {
                    // 需要安装GnService
                    GnComponentConfigData gnServiceComp = configComponentMap
                            .get(GnELocalDependComponent.GNSERVICE.getValue());
                    // A missing GNSERVICE entry in the component config is fatal rather than
                    // skipped.
                    if (GnUtils.isNull(gnServiceComp)) {
                        throw new RuntimeException("没有检查到会员中心的配置信息，请检查gn_component_config.json文件");
                    }
                    // Example: installed 1.5.3 compares below 1.6.0, so the member-centre config
                    // is added; 1.8.0 falls between 1.6.0 and 2.0.0 and the scan moves on; 2.1.0
                    // stops it. The loop exits right after this put, so iteration does not
                    // continue over the map it just changed.
                    mGnCommplatformImpl.sNeedCheckComponentMap.put(gnServiceComp.id, gnServiceComp);
                    break;
                } else if (GioneeUtil.compareVersionName(version, "2.0.0") < 0) {
                    // 1.6.0到2.0.0之间的版本，继续检查下一个组件
                } else {
                    break;
                }
            }
        }

    }

    /**
     * <pre>
     * 3.检测gn_depend_config.json文件里面的id以及依赖的id是否都在gn_component_config.json存在</p>
     * <pre>
     */
    private void checkDependIdIsRight(Map<Integer, GnDependConfigData> allComponentDepend,
            Map<Integer, GnComponentConfigData> allComponentConfig) {
        for (Map.Entry<Integer, GnDependConfigData> entry : allComponentDepend.entrySet()) {
            int id = entry.getKey();
            GnDependConfigData componentDepend = entry.getValue();
            // Both the entry's own id and each id in its depend array must exist in the component
            // config; the message names the outer id in either case, not the missing dependency.
            if (!allComponentConfig.containsKey(id)) {
                throw new RuntimeException("gn_depend_config.json里面的id" + id
                        + "在gn_component_config.json文件没有找到，请确认gn_depend_config.json里面的id是否正确？");
            }
            if (!GnCommonUtil.isNull(componentDepend.depend)) {
                int[] depends = componentDepend.depend;
                for (int dependId : depends) {
                    if (!allComponentConfig.containsKey(dependId)) {
                        throw new RuntimeException("gn_depend_config.json里面的id" + id
                                + "在gn_component_config.json文件没有找到，请确认gn_depend_config.json里面的id是否正确？");
                    }
                }
            }

        }
    }
}
