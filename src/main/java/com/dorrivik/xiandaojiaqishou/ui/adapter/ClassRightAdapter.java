/*
 * Shows second-level categories, each row a title above a three-column grid of that category's
 * children. Every bind installs a fresh grid layout manager and an inner adapter that captures
 * that row's bean and position. A tap on a child therefore reports both the row index and the
 * child index to the shared listener.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.children1Bean;

import java.util.List;

/**
 * 右侧二级分类：标题 + 三级分类宫格
 */
public class ClassRightAdapter extends RecyclerView.Adapter<ClassRightAdapter.ViewHolder> {
    private final Context mContext;
    private final List<children1Bean> mData;
    private OnItemClickListener onItemClickListener;

    public ClassRightAdapter(Context context, List<children1Bean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final children1Bean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        // A new manager and adapter on each bind replace whatever a recycled row held, so the grid
        // always shows the current bean's children.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 三级分类：点击时带上二级分类的位置
        holder.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // child's views are looked up on each bind rather than cached.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_child, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder child, final int childPosition) {
                ((TextView) child.itemView.findViewById(R.id.tvName)).setText(bean.children.get(childPosition).name);
                child.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // For example, tapping the third child of the second row reports (1,
                            // 2).
                            onItemClickListener.OnItemClickListener(position, childPosition);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null children list gives an empty grid rather than an error.
                return bean.children == null ? 0 : bean.children.size();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the second-level row, and firstposition is the child's index inside that
         * row.
         */
        void OnItemClickListener(int position, int firstposition);
    }
}
