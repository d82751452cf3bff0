/*
 * Keeps one lazily created SDK object that stores the Context from init and builds the agent from
 * it on the first getAgent call, so init must run before getAgent; once the agent exists, a later
 * init only changes the debug flag.
 */
package com.alibaba.aliagentsdk;

import core.DebugSwitch;

import android.content.Context;

import com.alibaba.aliagentsdk.api.IAliAgent;

import agent.AliAgentImpl;

/**
 * SDK 入口
 *
 * 分层说明：
 * - {@link #getAgent()} 返回对外公共接口
 * - 内部实现位于 agent 包中
 */
public class AliAgentSdk {
    private static AliAgentSdk sInstance;
    private Context mContext;
    private AliAgentImpl mAliAgent;

    private AliAgentSdk() {
    }

    public static AliAgentSdk getInstance() {
        if (sInstance == null) {
            synchronized (AliAgentSdk.class) {
                if (sInstance == null) {
                    sInstance = new AliAgentSdk();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, boolean debugAble) {
        if (mAliAgent == null) {
            mContext = context;
        }
        // The debug switch is updated on every call, even after the agent exists.
        DebugSwitch.disabled = !debugAble;
    }

    public IAliAgent getAgent() {
        if (mAliAgent == null) {
            mAliAgent = new AliAgentImpl(mContext);
        }
        return mAliAgent;
    }
}
