/*
 * An emoji panel built from a horizontal category strip, a recently-used row and a main grid. The
 * main grid switches between a seven-column small-emoji layout and a four-column image layout,
 * depending on the selected category id. Category and emoji data come from the EmotionManager
 * singleton. Clicks inside the adapters come back through the EmotionSelectListener callbacks, and
 * this view forwards them to the EmotionClickListener given to setListener while recording recent
 * and usage data in the manager. The no-argument showEmotionTypeData reuses the type stored by the
 * one-argument call, which is 0 until that call is made.
 */
package com.calmeno.zqcf.emotion.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.emotion.EmotionManager;
import com.calmeno.zqcf.emotion.adapter.EmotionAdapter;
import com.calmeno.zqcf.emotion.adapter.EmotionColumnImageAdapter;
import com.calmeno.zqcf.emotion.adapter.EmotionImageAdapter;
import com.calmeno.zqcf.emotion.adapter.EmotionLatelyAdapter;
import com.calmeno.zqcf.emotion.adapter.EmotionUserImageAdapter;
import com.calmeno.zqcf.emotion.bean.AllEmojiBean;
import com.calmeno.zqcf.emotion.listener.EmotionClickListener;
import com.calmeno.zqcf.emotion.listener.EmotionSelectListener;
import com.calmeno.zqcf.javabean.EmotionBean;

import java.util.ArrayList;
import java.util.List;

public class EmotionView extends LinearLayout implements EmotionSelectListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private LinearLayout llEmotionView;
    private EmotionClickListener listener;
    private RecyclerView recyclerEmotion;
    private EmotionAdapter allEmotionAdapter;
    private RecyclerView recyclerViewColumn;
    private EmotionColumnImageAdapter emotionColumnImageAdapter;
    private EmotionImageAdapter emotionImageAdapter;
    private GridLayoutManager imageManager;
    private EmotionUserImageAdapter emotionUserImageAdapter;
    private EmotionLatelyAdapter recentlyEmotionAdapter;
    private LinearLayout llRecently;
    private RecyclerView recyclerRecentlyEmotion;
    private ImageView ivDelete;
    private GridLayoutManager allManager;
    private TextView tvAll;
    private int emotionPadding;
    private int imagePadding;
    private int mShowEmotionType;
    private float scale;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the panel and builds every adapter up front. The image grid's layout manager stays
     * detached until showEmotionListData needs it.
     */
    public EmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_emotion_fragment_emotion_view, this);
        llEmotionView = findViewById(R.id.emotion_view_ll_emotion);
        llRecently = findViewById(R.id.emotion_view_ll_recently);
        recyclerRecentlyEmotion = findViewById(R.id.emotion_view_recycler_recently_emotion);
        tvAll = findViewById(R.id.emotion_view_tv_all);
        recyclerViewColumn = findViewById(R.id.emotion_view_recycler_column);
        recyclerEmotion = findViewById(R.id.emotion_view_recycler_emotion);
        ivDelete = findViewById(R.id.emotion_view_iv_delete);
        ivDelete.setSelected(false);

        recentlyEmotionAdapter = new EmotionLatelyAdapter(context, this);
        recyclerRecentlyEmotion.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerRecentlyEmotion.setAdapter(recentlyEmotionAdapter);

        // Starts with the manager's current list so the grid has content before any category is
        // chosen; showEmotionListData later replaces the data.
        allEmotionAdapter = new EmotionAdapter(context, EmotionManager.getInstance().aEmotionList(), this);
        allManager = new GridLayoutManager(getContext(), 7);
        recyclerEmotion.setLayoutManager(allManager);
        recyclerEmotion.setAdapter(allEmotionAdapter);

        emotionImageAdapter = new EmotionImageAdapter(context, this);
        imageManager = new GridLayoutManager(getContext(), 4);

        emotionUserImageAdapter = new EmotionUserImageAdapter(getContext(), this);
        recyclerViewColumn.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        emotionColumnImageAdapter = new EmotionColumnImageAdapter();
        recyclerViewColumn.setAdapter(emotionColumnImageAdapter);

        ivDelete.setOnClickListener(this);
        // Bottom paddings are converted once: 60 dp for the small-emoji grid and 8 dp for image
        // grids. If dp2px fails it returns 0, and showEmotionListData then leaves the padding
        // untouched.
        emotionPadding = dp2px(60);
        imagePadding = dp2px(8);
        emotionColumnImageAdapter.setOnItemClickListener(this);
    }

    /**
     * 按类型展示表情分类栏，并显示第一个分类的表情
     *
     * @param showEmotionType 0 时使用全部表情分类
     */
    public void showEmotionTypeData(int showEmotionType) {
        // Stored so the no-argument refresh can pick the same category source.
        mShowEmotionType = showEmotionType;
        List<AllEmojiBean> beans;
        if (showEmotionType == 0) {
            beans = EmotionManager.getInstance().emotionAllBeanList();
        } else {
            beans = EmotionManager.getInstance().emotionEmotionList();
        }
        emotionColumnImageAdapter.setNewData(beans);
        // With an empty category list the strip is cleared but the grid keeps whatever it last
        // showed.
        if (beans.size() > 0) {
            AllEmojiBean allEmoticonData = beans.get(0);
            showEmotionListData(allEmoticonData.getId(), allEmoticonData.getEmojiVoList());
        }
    }

    public void showEmotionTypeData() {
        List<AllEmojiBean> beans;
        if (mShowEmotionType == 0) {
            beans = EmotionManager.getInstance().emotionAllBeanList();
        } else {
            beans = EmotionManager.getInstance().emotionEmotionList();
        }
        if (beans.size() > 0) {
            // Keeps the user's selected category across a refresh and falls back to the first one
            // if the list shrank; e.g. position 5 with 3 categories becomes 0.
            int position = emotionColumnImageAdapter.getSelectPosition();
            if (position >= beans.size()) {
                position = 0;
            }
            emotionColumnImageAdapter.setSelectPosition(position);
            emotionColumnImageAdapter.setNewData(beans);
            AllEmojiBean allEmoticonData = beans.get(position);
            showEmotionListData(allEmoticonData.getId(), allEmoticonData.getEmojiVoList());
        }
    }

    public void saveEmotion() {
        //最近使用
        EmotionManager.getInstance().saveLatelyEmotion();
        //表情统计使用
        EmotionManager.getInstance().saveEmotionImageUes();
    }


    //展示表情数据
    private void showEmotionListData(int id, List<EmotionBean> list) {
        // The header text is chosen from the id: 0 gets the added-emoji title, -3 the
        // recently-used title, and any other id the all-emoji title.
        if (id == 0) {
            tvAll.setText("添加的表情");
        } else if (id == -3) {
            tvAll.setText("最近使用");
        } else {
            tvAll.setText("所有表情");
        }

        // Ids -2 and -1 take the small-emoji path: the recent row appears only when the manager
        // has recent items, and the delete button and 60 dp padding apply. Every other id, -3
        // included, uses the image grid.
        if (id == -2 || id == -1) {
            List<EmotionBean> recentlyData = EmotionManager.getInstance().latelyEmotionList();
            if (recentlyEmotionAdapter != null) {
                if (recentlyData != null && recentlyData.size() > 0) {
                    llRecently.setVisibility(VISIBLE);
                    recentlyEmotionAdapter.setData(recentlyData);
                } else {
                    llRecently.setVisibility(GONE);
                }
            }

            ivDelete.setVisibility(VISIBLE);

            allEmotionAdapter.setData(list);

            if (emotionPadding != 0) {
                recyclerEmotion.setPadding(0, 0, 0, emotionPadding);
            }
            // The manager and adapter are set again because the image path may have replaced them
            // on an earlier call.
            recyclerEmotion.setLayoutManager(allManager);
            recyclerEmotion.setAdapter(allEmotionAdapter);
        } else {
            ivDelete.setVisibility(GONE);
            llRecently.setVisibility(GONE);
            if (imagePadding != 0) {
                recyclerEmotion.setPadding(0, 0, 0, imagePadding);
            }
            recyclerEmotion.setLayoutManager(imageManager);
            //emotion_user
            if (id == 0) {
                recyclerEmotion.setAdapter(emotionUserImageAdapter);
                emotionUserImageAdapter.setData(list);
            } else {
                recyclerEmotion.setAdapter(emotionImageAdapter);
                emotionImageAdapter.setData(list);
            }
        }
    }


    @Override
    public void onClick(View v) {
        //点击删除
        if (ivDelete == v) {
            if (listener != null) {
                listener.emotionDelete();
            }
        }
    }


    //切换表情展示列表
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        emotionColumnImageAdapter.setSelectPosition(position);
        AllEmojiBean allEmoticonData = (AllEmojiBean) adapter.getItem(position);
        if (allEmoticonData != null) {
            //0~不是新的表情    1~新表情
            if (allEmoticonData.getIsNew() == 1) {
                allEmoticonData.setIsNew(0);
                EmotionManager.getInstance().saveEmotionDataBySqlite(new ArrayList<>(EmotionManager.getInstance().emotionSeverList()));
            }

            showEmotionListData(allEmoticonData.getId(), allEmoticonData.getEmojiVoList());
            EmotionManager.getInstance().setEmotionNewStatus(allEmoticonData.getId());
            // A full refresh lets the strip redraw both the new selection and the cleared flag.
            emotionColumnImageAdapter.notifyDataSetChanged();
        }
    }


    public void setDialog(Dialog dialog) {
        if (emotionImageAdapter != null) {
            emotionImageAdapter.setDialog(dialog);
        }

        if (emotionUserImageAdapter != null) {
            emotionUserImageAdapter.setDialog(dialog);
        }
    }

    public void setDeleteStatus(boolean selected) {
        if (ivDelete != null) {
            ivDelete.setSelected(selected);
        }
    }

    /**
     * 设置表情面板高度
     */
    public void setEmotionViewHeight(int height, boolean isTopic) {
        // Only heights above 100 px that differ from the current height are applied, so zero or
        // tiny measurements never collapse the panel.
        if (llEmotionView != null && llEmotionView.getHeight() != height && height > 100) {
            ViewGroup.LayoutParams layoutParams = llEmotionView.getLayoutParams();
            layoutParams.height = height;
            llEmotionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取表情面板高度
     */
    public int getEmotionViewHeight() {
        // Reads the laid-out height, which is 0 before the first layout pass.
        return llEmotionView.getHeight();
    }

    public void setListener(EmotionClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void emotionSelect(int type, EmotionBean emotionBean) {
        // Without a listener the selection is dropped entirely, including the recent and usage
        // bookkeeping. Types 1 and 2 are small emoji added to the recent list, types 3 and 4 are
        // image emoji counted for usage, and other types do nothing.
        if (listener != null) {
            if (type == 1) {//选择最近使用的表情
                listener.emotionRecentlySelect(emotionBean);
                //添加最近选择
                EmotionManager.getInstance().addLatelyEmotion(emotionBean);
            } else if (type == 2) {//选择
                listener.emotionAllSelect(emotionBean);
                //添加最近选择
                EmotionManager.getInstance().addLatelyEmotion(emotionBean);
            } else if (type == 3) {//选择大图表情
                listener.emotionImageSelect(emotionBean);
                //表情使用统计
                EmotionManager.getInstance().emotionImageUes(emotionBean);
            } else if (type == 4) {
                if (emotionBean != null) {
                    listener.emotionUserImage(0, emotionBean);//选择自定义大图表情
                    //表情使用统计
                    EmotionManager.getInstance().emotionImageUes(emotionBean);
                }
            }
        }
    }

    /**
     * 点击自定义表情大图 和 选择表情
     */
    @Override
    public void emotionUserImage(int type, int position) {
        if (listener != null && emotionUserImageAdapter != null) {
            EmotionBean emotionBean = emotionUserImageAdapter.getData(position);
            // A missing entry and an id of 0 are both treated as nothing to report.
            int id = emotionBean != null ? emotionBean.getId() : 0;
            if (id == 0) {
                return;
            }
            listener.emotionUserImage(type, emotionBean);
        }
    }

    @Override
    public void emotionUserImageAdd() {
        if (listener != null) {
            listener.emotionUserImageAdd();
        }
    }

    public void onDismissBigImage() {
        if (emotionImageAdapter != null) {
            emotionImageAdapter.onDismiss();
        }

        if (emotionUserImageAdapter != null) {
            emotionUserImageAdapter.onDismiss();
        }
    }

    /**
     * Rounds to the nearest pixel and stores the density in the scale field as a side effect; e.g.
     * density 3 turns 60 dp into 180.5, which is cast to 180.
     */
    public int dp2px(float dpValue) {
        try {
            scale = getContext().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) (dpValue * scale + 0.5f);
    }


}
