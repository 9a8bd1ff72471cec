package com.jaltevan.orangecat.ui.readercore.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.model.PageMode
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.style.PageStyles
import com.jaltevan.orangecat.ui.readercore.utils.DisplayUtils
import com.jaltevan.orangecat.ui.readercore.utils.FontLongPress
import com.jaltevan.orangecat.view.SuperTextView

/**
 * The reader's settings panel, shown above the bottom bar. Its first part (SettingsViewpager1)
 * holds font size, brightness and the page styles, its second (SettingsViewpager2) the page mode
 * and volume-key paging. Every change is saved in SettingManager and applied to the page loader
 * that pageLoader returns.
 */
class BookReadBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        // Font sizes are in px, as the page loader takes them; a step is 2 px.
        const val MIN_TEXT_SIZE = 30
        const val MAX_TEXT_SIZE = 100
    }

    /**
     * The page loader the settings apply to.
     */
    var pageLoader: (() -> PageLoader?)? = null

    /**
     * Told after the page style changed, so the screen can recolour its own parts.
     */
    var onStyleChange: ((PageStyle) -> Unit)? = null

    private var textSize: Int = SettingManager.getInstance().readFontSize

    val fontPage: SettingsViewpager1
    val modePage: SettingsViewpager2

    init {
        orientation = VERTICAL
        fontPage = SettingsViewpager1(context)
        modePage = SettingsViewpager2(context)
        addView(fontPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(modePage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The font size being chosen (px); it becomes the page's size with SettingsViewpager1.setTextSize.
     */
    fun getTextSize(): Float = textSize.toFloat()

    /**
     * Brings every control in line with the saved settings (before the panel is shown).
     */
    fun refresh() {
        textSize = SettingManager.getInstance().readFontSize
        fontPage.refresh()
        modePage.refresh()
    }

    private fun pageLoader(): PageLoader? = pageLoader?.invoke()

    /**
     * Font size, brightness and page styles.
     */
    inner class SettingsViewpager1(ctx: Context) : LinearLayout(ctx) {

        val layout: BookReadBottomLayout get() = this@BookReadBottomLayout

        private val sizeText: TextView
        private val minus: SuperTextView
        private val plus: SuperTextView
        private val brightness: SeekBar
        private val autoBrightness: CheckBox
        private val styles: LinearLayout

        init {
            orientation = VERTICAL
            LayoutInflater.from(ctx).inflate(R.layout.readercore_layout_setting_font, this, true)
            sizeText = findViewById(R.id.tvFontsize)
            minus = findViewById(R.id.tvFontsizeMinus)
            plus = findViewById(R.id.tvFontsizePlus)
            brightness = findViewById(R.id.sbBrightness)
            autoBrightness = findViewById(R.id.cbBrightnessAuto)
            styles = findViewById(R.id.llPageStyles)

            minus.setOnClickListener { v ->
                Tracker.onClick(v)
                if (calcFontSize(textSize - 2)) {
                    setTextSize(textSize)
                }
                checkTextSize()
            }
            // A tap on A+ grows the size by one step, holding it grows it until release.
            plus.setOnTouchListener(FontLongPress(FontSizeCallback(this)))

            brightness.max = 255
            brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        autoBrightness.isChecked = false
                        applyBrightness(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    Tracker.onStopTrackingTouch(seekBar)
                    SettingManager.getInstance().saveReadBrightness(seekBar.progress)
                    SettingManager.getInstance().saveAutoBrightness(false)
                }
            })
            autoBrightness.setOnCheckedChangeListener { _, isChecked ->
                SettingManager.getInstance().saveAutoBrightness(isChecked)
                applyBrightness(if (isChecked) -1 else brightness.progress)
            }
            refresh()
        }

        /**
         * Takes size as the size being chosen when it lies within the bounds; false otherwise.
         */
        fun calcFontSize(size: Int): Boolean {
            if (size < MIN_TEXT_SIZE || size > MAX_TEXT_SIZE) {
                return false
            }
            textSize = size
            sizeText.text = size.toString()
            return true
        }

        /**
         * Makes size the page's font size and saves it.
         */
        fun setTextSize(size: Int) {
            textSize = size
            sizeText.text = size.toString()
            SettingManager.getInstance().saveFontSize(size)
            pageLoader()?.setTextSize(size)
        }

        /**
         * A- and A+ are enabled only while the size can still go that way.
         */
        fun checkTextSize() {
            minus.isEnabled = textSize - 2 >= MIN_TEXT_SIZE
            plus.isEnabled = textSize + 2 <= MAX_TEXT_SIZE
        }

        fun refresh() {
            sizeText.text = textSize.toString()
            checkTextSize()
            val settingManager = SettingManager.getInstance()
            autoBrightness.isChecked = settingManager.isAutoBrightness
            brightness.progress = settingManager.readBrightness
            refreshStyles()
        }

        private fun applyBrightness(value: Int) {
            val window = (context as? Activity)?.window ?: return
            val params = window.attributes
            params.screenBrightness =
                if (value < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                else value.coerceIn(1, 255) / 255f
            window.attributes = params
        }

        /**
         * One swatch per page style, in its own colours; the current one is marked.
         */
        private fun refreshStyles() {
            styles.removeAllViews()
            val current = PageStyles.getCurrentPageStyleIndex()
            val size = DisplayUtils.dpToPx(44)
            for (style in PageStyles.getPageStyleList()) {
                val swatch = TextView(context)
                swatch.gravity = Gravity.CENTER
                swatch.setBackgroundColor(style.backgroundColor)
                swatch.setTextColor(style.titleTextColor)
                swatch.textSize = 12f
                val name = style.name ?: (style.index + 1).toString()
                swatch.text = if (style.index == current) "✓$name" else name
                swatch.setOnClickListener { v ->
                    Tracker.onClick(v)
                    PageStyles.setCurrentPageStyle(style)
                    val pageStyle = PageStyles.getCurrentPageStyle()
                    pageLoader()?.pageStyle = pageStyle
                    onStyleChange?.invoke(pageStyle)
                    refreshStyles()
                }
                val params = LayoutParams(size, size)
                params.marginEnd = DisplayUtils.dpToPx(12)
                styles.addView(swatch, params)
            }
        }
    }

    /**
     * Page mode and volume-key paging.
     */
    inner class SettingsViewpager2(ctx: Context) : LinearLayout(ctx) {

        val layout: BookReadBottomLayout get() = this@BookReadBottomLayout

        private val modeGroup: RadioGroup
        private val volumeFlip: CheckBox

        init {
            orientation = VERTICAL
            LayoutInflater.from(ctx).inflate(R.layout.readercore_layout_setting_mode, this, true)
            modeGroup = findViewById(R.id.rgPageMode)
            volumeFlip = findViewById(R.id.cbVolumeFlip)
            refresh()
            volumeFlip.setOnCheckedChangeListener { _, isChecked ->
                SettingManager.getInstance().saveVolumeFlipEnable(isChecked)
            }
        }

        fun refresh() {
            // The listener is set after the check, so showing the saved mode applies nothing.
            modeGroup.setOnCheckedChangeListener(null)
            modeGroup.check(
                when (pageLoader()?.pageMode ?: SettingManager.getInstance().pageMode) {
                    PageMode.COVER -> R.id.rvCover
                    PageMode.NONE -> R.id.rvNone
                    PageMode.SCROLL -> R.id.rvScroll
                    else -> R.id.rvSimulation
                }
            )
            modeGroup.setOnCheckedChangeListener(PageModeChangeListener(this))
            volumeFlip.isChecked = SettingManager.getInstance().isVolumeFlipEnable
        }
    }
}
