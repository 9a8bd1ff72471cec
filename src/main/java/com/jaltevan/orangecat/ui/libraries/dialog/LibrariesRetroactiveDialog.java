/*
 * Lets the user pick missed days to back-fill with make-up sign-in cards from two day grids, one
 * with four columns and one with three, and reports the chosen action to a listener. Both grids
 * share one selection counter, use_code_num. Each tap recomputes type, the right button text and
 * the hint from that counter and the card balance signCard. type 1 means the cards cover the
 * selection and the right button confirms. type 2 means the balance is zero or short and the
 * button offers membership. The close, left and right buttons forward to dialogListener, and right
 * also passes the current type.
 */
package com.jaltevan.orangecat.ui.libraries.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.signin.RetroactiveAdapter;
import com.jaltevan.orangecat.adapter.libraries.signin.RetroactiveTwoAdapter;
import com.jaltevan.orangecat.ui.main.dialog.BaseDialog;
import com.jaltevan.orangecat.ui.main.dialog.DoubleSelectAnimation;
import com.jaltevan.orangecat.ui.main.dialog.ViewFindUtils;

import java.util.List;

public class LibrariesRetroactiveDialog extends BaseDialog<LibrariesRetroactiveDialog> {
    public static final String TAG = "MakeMoneyTaskDialog";
    public DialogListener dialogListener;
    public RecyclerView rv_sign;
    public RecyclerView rv_sign_two;
    public TextView dialogLeftBtn;
    public TextView dialogRightBtn;
    public TextView retroactive_num;
    public TextView use_retroactive_code;
    /**
     * Entries of the first grid. Taps change each entry's select flag on the objects in this list
     * itself.
     */
    public List<UserSigninDto.DaySignsBean> daySigns;
    public List<UserSigninDto.DaySignsBean> daySignsBeans;
    /**
     * Mode passed to dialogListener.right. It stays 0 if cards are held and nothing has been
     * tapped yet.
     */
    public int type;
    public int signCard;
    public Context mContext;
    public ImageView dialog_close;
    /**
     * Days selected across both grids combined, so the card check compares signCard with the total
     * from both lists.
     */
    public int use_code_num;

    public LibrariesRetroactiveDialog(@NonNull Context context, List<UserSigninDto.DaySignsBean> daySigns, List<UserSigninDto.DaySignsBean> daySignsBeans, int signCard) {
        super(context);
        mContext = context;
        this.daySigns = daySigns;
        this.daySignsBeans = daySignsBeans;
        this.signCard = signCard;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public View onCreateView() {
        showAnim(new DoubleSelectAnimation());
        setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.libraries_retroactive_dialog, null);
        dialog_close = ViewFindUtils.find(inflate, R.id.dialog_close);
        dialogLeftBtn = ViewFindUtils.find(inflate, R.id.dialogLeftBtn);
        dialogRightBtn = ViewFindUtils.find(inflate, R.id.dialogRightBtn);
        rv_sign = ViewFindUtils.find(inflate, R.id.rv_sign);
        retroactive_num = ViewFindUtils.find(inflate, R.id.retroactive_num);
        rv_sign_two = ViewFindUtils.find(inflate, R.id.rv_sign_two);
        use_retroactive_code = ViewFindUtils.find(inflate, R.id.use_retroactive_code);
        rv_sign.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_sign_two.setLayoutManager(new GridLayoutManager(mContext, 3));
        // With no cards, the dialog starts in membership mode (type 2) and hides the hint until
        // the first tap.
        if (signCard == 0) {
            use_retroactive_code.setVisibility(View.INVISIBLE);
            retroactive_num.setText("0");
            type = 2;
            dialogRightBtn.setText("开通会员");
        } else {
            retroactive_num.setText(signCard + "");
        }
        RetroactiveAdapter retroactiveAdapter = new RetroactiveAdapter(R.layout.libraries_retroactive_item, signCard);
        rv_sign.setAdapter(retroactiveAdapter);
        retroactiveAdapter.setNewData(daySigns);
        retroactiveAdapter.notifyDataSetChanged();
        retroactiveAdapter.addChildClickViewIds(R.id.select);
        retroactiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A selected day can always be deselected. An unselected day whose tv_state text
            // contains 周 stays unselected, and the counter does not change.
            if (daySigns.get(position).select) {
                daySigns.get(position).select = false;
                use_code_num = use_code_num - 1;
            } else {
                TextView tv_state = view.findViewById(R.id.tv_state);
                if (tv_state.getText().toString().indexOf("周") != -1) {

                } else {
                    daySigns.get(position).select = true;
                    use_code_num = use_code_num + 1;
                }
            }
            // Redraws the whole grid so each day shows its updated select flag.
            retroactiveAdapter.notifyDataSetChanged();
            // Recomputed after every tap. With signCard 2, two selections stay at type 1. A third
            // gives 2 < 3, which switches to type 2 and the shortage message. Zero selections hide
            // the hint when cards are held.
            if (signCard != 0 && signCard >= use_code_num) {
                if (use_code_num == 0) {
                    use_retroactive_code.setVisibility(View.GONE);
                } else {
                    use_retroactive_code.setVisibility(View.VISIBLE);
                }
                type = 1;
                dialogRightBtn.setText("确定");
                use_retroactive_code.setText("使用" + use_code_num + "张补签卡");
            } else {
                type = 2;
                dialogRightBtn.setText("开通会员");
                use_retroactive_code.setVisibility(View.VISIBLE);
                if (signCard == 0) {
                    use_retroactive_code.setText("开通会员即可领取补签卡");
                } else {
                    use_retroactive_code.setText("补签卡不足，续费会员获得更多补签卡");
                }
            }
        });
        RetroactiveTwoAdapter retroactiveAdapter_one = new RetroactiveTwoAdapter(R.layout.libraries_retroactive_item, signCard);
        rv_sign_two.setAdapter(retroactiveAdapter_one);
        retroactiveAdapter_one.setNewData(daySignsBeans);
        retroactiveAdapter_one.notifyDataSetChanged();
        retroactiveAdapter_one.addChildClickViewIds(R.id.select);
        // Same toggle and mode logic as the first grid, applied to daySignsBeans. Both handlers
        // update use_code_num, so a selection in one grid counts against signCard together with
        // the other.
        retroactiveAdapter_one.setOnItemClickListener((adapter, view, position) -> {
            if (daySignsBeans.get(position).select) {
                daySignsBeans.get(position).select = false;
                use_code_num = use_code_num - 1;
            } else {
                TextView tv_state = view.findViewById(R.id.tv_state);
                if (tv_state.getText().toString().indexOf("周") != -1) {

                } else {
                    daySignsBeans.get(position).select = true;
                    use_code_num = use_code_num + 1;
                }
            }
            retroactiveAdapter_one.notifyDataSetChanged();
            if (signCard != 0 && signCard >= use_code_num) {
                if (use_code_num == 0) {
                    use_retroactive_code.setVisibility(View.GONE);
                } else {
                    use_retroactive_code.setVisibility(View.VISIBLE);
                }
                type = 1;
                dialogRightBtn.setText("确定");
                use_retroactive_code.setText("使用" + use_code_num + "张补签卡");

            } else {
                type = 2;
                dialogRightBtn.setText("开通会员");
                use_retroactive_code.setVisibility(View.VISIBLE);
                if (signCard == 0) {
                    use_retroactive_code.setText("开通会员即可领取补签卡");
                } else {
                    use_retroactive_code.setText("补签卡不足，续费会员获得更多补签卡");
                }
            }
        });

        return inflate;
    }

    /**
     * Listeners are attached here because the buttons exist only after onCreateView. Each handler
     * calls dialogListener directly, so it must be set before any tap.
     */
    @Override
    public void setUiBeforShow() {
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dialogListener.close();
            }
        });
        dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dialogListener.left();
            }
        });
        dialogRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // type is read at click time, so it reflects the most recent selection change in
                // either grid.
                dialogListener.right(type);
            }
        });
    }

    /**
     * right receives 1 or 2 after any tap, or 0 if cards are held and nothing was tapped.
     */
    public interface DialogListener {
        void close();

        void left();

        void right(int type);
    }

}
