/*
 * Lets the signed-in user edit nickname, sex and avatar, starting from the session's user, which
 * initViews loads. Taps all go to onClick, which opens the photo dialog, the sex picker, or
 * submits. For an avatar, the gallery (request 1) or the camera (request 2) produces a scaled
 * copy. The system crop screen (request 3) then writes into that copy, and the crop result uploads
 * it with UploadPhotoAction. onResult then shows the returned URL. cameraFile carries the capture
 * target from openCamera to the request-2 branch, and uploadFile carries the scaled copy to the
 * request-3 branch.
 */
package com.bellabex.car.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.FileTypes;
import com.bellabex.util.ImageCacheUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑资料页面的界面实现部分
 */
public class UserEditInfoActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    private UserAccount currentUser;
    private LinearLayout sexRow;
    private EditText nicknameEdit;
    private TextView phoneText;
    private TextView doneButton;
    private CanvasRounds avatarView;
    private RelativeLayout avatarRow;
    /**
     * Set by openCamera before the capture intent starts, and read back when request 2 returns.
     */
    private File cameraFile;
    /**
     * Only set when saveScaled returned a path; it is the file that the request-3 branch uploads.
     */
    private File uploadFile;
    TextView sexText;
    String sexLabel;
    /**
     * Sent as-is by submitInfo; it stays 0 unless initViews copies the stored value. The picker
     * items use 2 and 1.
     */
    int sexCode;
    private TextView takePhotoButton;
    private TextView pickGalleryButton;
    private TextView cancelButton;
    private com.bigkoo.pickerview.a_2 sexPicker;
    private Dialog photoDialog;
    private TextView titleText;
    private ImageButton moreButton;
    private ImageView backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        initViews();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        // Dereferenced right below without a check, so the session must already hold a user when
        // this screen opens.
        currentUser = SessionManager.getInstance().getUser();
        backView = (ImageView) findViewById(R.id.tv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        doneButton = (TextView) findViewById(R.id.tv_done);
        sexText = (TextView) findViewById(R.id.tv_sex);
        sexRow = (LinearLayout) findViewById(R.id.sex);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        phoneText = (TextView) findViewById(R.id.tv_phonenumber);
        avatarView = (CanvasRounds) findViewById(R.id.iv_avatar);
        avatarRow = (RelativeLayout) findViewById(R.id.avatar_row);
        moreButton = (ImageButton) findViewById(R.id.iv_more);
        moreButton.setVisibility(View.GONE);
        backView.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        titleText.setText("编辑资料");
        doneButton.setText("完成");

        sexRow.setOnClickListener(this);
        avatarRow.setOnClickListener(this);
        // Sex, nickname, phone, placeholder avatar and sexCode are filled only when both display
        // strings are non-null; otherwise the layout defaults and sexCode 0 remain.
        if ((currentUser.getShowUsername() != null) && (currentUser.getSexShowStr() != null)) {
            sexText.setText(currentUser.getSexShowStr());
            nicknameEdit.setText(currentUser.getShowUsername());
            phoneText.setText(currentUser.getMobileno());
            avatarView.setImageResource(currentUser.getSexImageResource());
            sexCode = currentUser.getEntity().getSex();
        }
        // Runs after the sex-based placeholder so Picasso replaces it; skipped for a null or empty
        // avatar URL.
        if ((currentUser.getAvatar() != null)&&!(currentUser.getAvatar().equals(""))) {
            Picasso.with(this).load(currentUser.getAvatar()).into(avatarView);
        }

    }

    /**
     * 提交修改的用户资料
     */
    private void submitInfo() {
        // Only outer whitespace is removed; an all-space nickname is sent as an empty string.
        String newNickname = nicknameEdit.getText().toString().trim();
        UpdateUserHttpAction action = new UpdateUserHttpAction(currentUser, newNickname, sexCode);
        // The reply comes to onResult, which acts only on upload actions, so this update has no
        // visible effect here.
        action.setListener(this);
        HttpRequester.getInstance().send(action);

    }

    /**
     * 展示修改头像的dialog
     */
    private void showAvatarDialog() {
        // A new dialog is built on each tap of the avatar row; photoDialog keeps the latest so
        // onClick can dismiss it.
        photoDialog = new Dialog(this, R.style.edit_info_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflaterView = inflater.inflate(R.layout.user_avatar_popup_dialog, null);
        takePhotoButton = (TextView) inflaterView.findViewById(R.id.tv_takePhoto);
        pickGalleryButton = (TextView) inflaterView.findViewById(R.id.tv_pickGallery);
        cancelButton = (TextView) inflaterView.findViewById(R.id.tv_cancel);

        takePhotoButton.setOnClickListener(this);
        pickGalleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        photoDialog.setContentView(inflaterView);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Asks for the full screen width so the bottom-gravity dialog spans the screen.
        lp.width = DensityUtils.getScreenWidth(this);
        // Touching outside does not close it; the three buttons each dismiss it.
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
    }

    /**
     * 从列表中选择性别的dialog
     */
    private void showSexPicker() {
        // Each label is paired with the code passed to SexItem: 2 for 女 and 1 for 男, with 女 listed
        // first.
        List<SexItem> sexItems = new ArrayList<SexItem>();
        sexItems.add(new SexItem(this, 2, "女"));
        sexItems.add(new SexItem(this, 1, "男"));
        // The listener receives this activity and the same list, so handling of the choice lives
        // in SexPickerListener.
        com.bigkoo.pickerview.c_2 sexListener = new SexPickerListener(this, sexItems);
        sexPicker = new com.bigkoo.pickerview.b_2(this, sexListener).a(getResources().getColor(R.color.gray_line))
                .c(25).a();
        sexPicker.a(sexItems);
        sexPicker.e();
    }

    public void cropImage(Uri uri, File file) {// 裁剪图片
        Log.e("length", "length=" + file.length());
        // Callers pass the same path as source and output, so the crop overwrites the scaled copy
        // in place. The aspect is 1:1 and the output is 600 by 600, returned under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("outputX", 600);// 裁剪区的宽

        intent.putExtra("outputY", 600);
        startActivityForResult(intent, 3);// 请求码3：裁剪图片
    }

    @Override
    public void onResult(Object what, AbsHttpAction action) {
        // The cast assumes an upload action always yields an UploadPhotoResult; a null URL leaves
        // the current avatar unchanged.
        if (action instanceof UploadPhotoAction) {
            UploadPhotoResult result = (UploadPhotoResult) what;
            if (result.getAvatarUrl() != null) {
                Picasso.with(this).load(result.getAvatarUrl()).into(avatarView);
            }

        }
    }

    /**
     * Failures from both the upload and the profile update are dropped, so nothing is shown to the
     * user.
     */
    @Override
    public void onError(Object what, Throwable t) {

    }

    public void openCamera() {
        Date date = new Date();
        // The timestamp is to the second, so two captures in the same second get the same name.
        String fileName = "record_temp_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(date) + ".jpg";

        // Assigned before the intent because the request-2 branch reads this field, not the
        // returned Intent.
        cameraFile = new File(ImageCacheUtils.getImageDir(UserEditInfoActivity.this) + File.separator + fileName);
        try {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            startActivityForResult(getImageByCamera, 2);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("无法拍照", this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result; a missing Intent or cancel skips the whole branch.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {// 选择相册头像
            try {
                Uri selectedImage = data.getData();
                Cursor cursor;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                String imagePath;
                // When the resolver gives no cursor, the URI's own path is used as the file path.
                if (cursor == null) {
                    imagePath = selectedImage.getPath();
                } else {
                    int columnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(columnIndex);
                }
                if (Build.VERSION.SDK_INT < 14) {
                    cursor.close();
                }
                Boolean isImageFile = false;
                // The path is lowercased, so a match ignores case as long as the suffixes are
                // lowercase; for example, IMG.JPG matches .jpg.
                for (String ext : FileTypes.IMAGE_SUFFIXES) {
                    if (imagePath.toLowerCase().endsWith(ext)) {
                        isImageFile = true;
                        break;
                    }
                }
                if (!isImageFile) {
                    ToastUtil.show("请选择图片", this);
                    return;
                }

                // Produces a scaled copy bounded by 960 by 960 and returns its path, or null,
                // which skips the crop and leaves uploadFile unchanged.
                String newPath = ImageFileSaver.saveScaled(new File(imagePath), 960, 960);

                if (newPath != null) {
                    // uploadFile points at the file that the crop will overwrite, so request 3
                    // uploads the cropped image.
                    cropImage(Uri.fromFile(new File(newPath)), new File(newPath));
                    uploadFile = new File(newPath);
                }

            } catch (Exception e) {
                // Any failure while resolving, checking or scaling ends here with a toast.
                ToastUtil.show("选择图片失败", this);
                return;
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                //获取拍照保存的图片,压缩重新保存，传送给服务器
                File file = cameraFile;
                // Scales the capture written through EXTRA_OUTPUT; the returned Intent is not
                // used.
                String newPath = ImageFileSaver.saveScaled(file, 960, 960);

                File newFile = newPath != null ? new File(newPath) : null;
               /* 压缩图片后的判断 */
                if (newFile != null && newFile.exists() && newFile.isFile()) {
                    cropImage(Uri.fromFile(new File(newPath)), new File(newPath));
                    uploadFile = new File(newPath);
                }
                // The full-size capture is deleted once a copy exists; forceDelete throws if the
                // file is missing, which reaches the toast below.
                org.apache.commons.io.FileUtils.forceDelete(file);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("读取照片失败", this);
            }
        }

        // The upload reads uploadFile rather than the returned Intent, because the crop wrote its
        // output into that file.
        if (requestCode == 3 && resultCode == RESULT_OK) {// 裁剪结果
            Log.e("data", "data=" + data);
            if (uploadFile != null) {
                // The reply comes back through onResult, which loads the new avatar URL.
                UploadPhotoAction uploadPhotoAction = new UploadPhotoAction("2017", uploadFile, currentUser);
                uploadPhotoAction.setListener(this);
                HttpRequester.getInstance().send(uploadPhotoAction);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog buttons share this listener with the screen's own views, so all ids are
        // handled in one switch.
        switch (v.getId()) {
            case R.id.avatar_row:
                showAvatarDialog();
                break;
            case R.id.tv_takePhoto:
                // The null check covers taps before any dialog was built; dismissing first keeps
                // it from staying over the camera.
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }

                openCamera();
                break;
            case R.id.tv_pickGallery:
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                // Request code 1 routes the result to the gallery branch of onActivityResult.
                startActivityForResult(IntentUtils.getPickImageIntent(), 1);
                break;
            case R.id.tv_cancel:
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                break;
            case R.id.sex:
                showSexPicker();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_done:
                //保存用户的个人资料
                submitInfo();
                break;
            default:
                break;
        }
    }
}
