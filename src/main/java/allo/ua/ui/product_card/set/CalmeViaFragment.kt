package allo.ua.ui.product_card.set

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productSets.ProductSetCategoryWithSets
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import app.event.EventObserver
import calmevia.CalmeViaViewModel
import calmevia.ProductListAdapter
import calmevia.ProductSetCategoryAdapter
import calmevia.CurrentSelected
import app.ui.binding.ProductCardSetBinding
import app.ui.cart.BaseBottomSheetFragment
import blur.BlurHelper
import extensions.dpToPx

class CalmeViaFragment : BaseBottomSheetFragment() {

    private var binding: ProductCardSetBinding? = null
    private lateinit var viewModel: CalmeViaViewModel

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var allList: List<ProductSetCategoryWithSets>
    private lateinit var currentSelected: CurrentSelected
    private var onProductClick: ((Product) -> Unit)? = null
    private var onProductPositionClick: ((Product, Int) -> Unit)? = null

    /**
     * Throws if used before onCreateView.
     */
    private val requireBinding get() = binding!!

    private var lastBlurUpdateTime = 0L

    private lateinit var categoryAdapter: ProductSetCategoryAdapter
    private lateinit var productsAdapter: ProductListAdapter
    /**
     * Stays -1 when the fragment has no arguments.
     */
    private var productId = -1

    private val scrollDebounce = 100L

    /** Цвет фона для blur */
    @get:JvmName("selectedColorValue")
    private val selectedColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.white)
    }

    /**
     * Возвращает смещение, при котором первый видимый элемент оказывается по центру списка категорий.
     */
    private fun getCenterOffset(): Int {
        val listWidth = binding!!.setRecyclerView.width
        val firstChild = binding!!.setRecyclerView.getChildAt(0)
        val itemWidth = firstChild?.width ?: 0
        // Centres using the first child's width as if all items were equally wide. Example: list
        // 360, item 100 gives 130. With no children it returns half the list width.
        return listWidth / 2 - itemWidth / 2
    }
    /**
     * Настраивает RecyclerView для вывода списка категорий продукта
     * Устанавливает адаптер и выбранного ранее состояния
     */
    private fun setupCategories() {
        categoryAdapter = ProductSetCategoryAdapter { view, model ->
            viewModel.onCategorySelected(model)
            scrollToCategory(true)
        }

        val rv = binding!!.setRecyclerView
        rv.adapter = categoryAdapter
        rv.layoutManager = WrapContentLinearLayoutManager(rv.context,RecyclerView.HORIZONTAL,false)

        val wrappers = allList.map { category ->
            WrapperModel(category).apply {
                val isSelected = viewModel.selectedCategoryId >= 0 &&
                        (this.item as ProductSetCategoryWithSets).category.categoryId == viewModel.selectedCategoryId
                this.isSelected = isSelected
            }
        }

        // The first category is never shown in the strip, so a selected id that matches only that
        // category leaves nothing highlighted and makes scrollToCategory return early.
        categoryAdapter.setItems(wrappers.drop(1).toMutableList())
        scrollToCategory(false)
    }

    /**
     * Настраивает RecyclerView для вывода списка продуктов
     * Устанавливает адаптер, менеджер расположения и выбранного ранее состояния
     */
    private fun setupProducts() {
        layoutManager = WrapContentLinearLayoutManager(requireContext())

        // A click reports the currently selected item and its category index to the quantity
        // listener, then passes the clicked product on and closes the sheet. The second lambda
        // only changes the selection and keeps the sheet open.
        productsAdapter = ProductListAdapter(viewModel.selectedItem.product.productId,{ product ->
                viewModel.productQuantityListener?.invoke(viewModel.selectedItem.product,viewModel.selectedItem.categoryIndex)
                viewModel.productClickListener?.invoke(product)
                dismiss()
        },{ view,model ->
            viewModel.setSelectedProduct(model)
        })

        val rv = requireBinding.setRecyclerViewDialog
        rv.adapter = productsAdapter
        rv.layoutManager = layoutManager

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)

                // Проверяем, прокручивается ли список вниз
                if (dy > 0) {
                    // Получаем количество элементов в адаптере
                    val itemCount = productsAdapter.itemCount
                    if (itemCount <= 0) return

                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val distance = itemCount - lastVisibleItemPosition

                    // Loads more once the last visible row is within two of the end. Example: 20
                    // items, last visible 18, distance 2. If the layout manager returns
                    // NO_POSITION (-1), the distance becomes itemCount + 1 and nothing loads.
                    if (distance < 3) {
                        viewModel.loadMoreIfNeeded()
                    }
                }
            }
        })

        scrollToCurrentProduct()
    }

    /**
     * Прокручивает список категорий к указанной
     */
    private fun scrollToCategory(smooth: Boolean) {
        // Returns without scrolling when the selected id is not among the shown categories.
        val positionId = viewModel.selectedCategoryId
        val model = categoryAdapter.models
            .firstOrNull { (it.item as ProductSetCategoryWithSets).category.categoryId == positionId }
            ?: return
        val position = categoryAdapter.models.indexOf(model)

        val lm = requireBinding.setRecyclerView.layoutManager as? LinearLayoutManager ?: return

        if (smooth) {
            val smoothScroller = CenteringSmoothScroller(context).apply {
                targetPosition = position
            }
            lm.startSmoothScroll(smoothScroller)
        }
        else {
            // Posted so the list has been measured. Before layout its width is 0 and the offset
            // would be wrong.
            requireBinding.setRecyclerView.post {
                lm.scrollToPositionWithOffset(position, getCenterOffset())
            } // без анимации
        }
    }

    /**
     * Прокручивает список продуктов к текущему выбранному продукту
     */
    private fun scrollToCurrentProduct() {
        val index = productsAdapter.models.indexOfFirst { it.productId == viewModel.selectedItem.product.productId }
        // Posted for the same reason. Example: height 800 and row 200 give offset 300 to centre
        // the row.
        if (index != -1) requireBinding.setRecyclerViewDialog.post {
            val lm = requireBinding.setRecyclerViewDialog.layoutManager as WrapContentLinearLayoutManager
            val offset = requireBinding.setRecyclerViewDialog.height / 2 - (requireBinding.setRecyclerViewDialog.getChildAt(0)?.height ?: 0) / 2
            lm.scrollToPositionWithOffset(index,offset)
        }
    }

    /**
     * Класс для создания сглаживающей прокрутки с центрированием целевого элемента
     */
    class CenteringSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Вычисляет смещение для прокрутки, чтобы целевой элемент оказался по центру контейнера
         * @param viewStart Начальная позиция view
         * @param viewEnd Конечная позиция view
         * @param boxStart Начальная позиция контейнера
         * @param boxEnd Конечная позиция контейнера
         * @param snapPreference Предпочтение прокрутки
         * @return Смещение для прокрутки
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Centres the target and ignores snapPreference. Example: view 200..300 in box 0..400
            // gives 200 - 250 = -50.
            val itemCenter = (viewStart + viewEnd) / 2
            val boxCenter = (boxStart + boxEnd) / 2
            return boxCenter - itemCenter
        }

        /**
         * Вычисляет скорость прокрутки
         * @param displayMetrics Метрики дисплея
         * @return Время прокрутки одного пикселя в миллисекундах
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // LinearSmoothScroller's time is about |dx| * this value, so 1000 px takes roughly 100
            // ms before doubling.
            return 0.1f // скорость — чем меньше, тем быстрее
        }

        /**
         * Вычисляет время прокрутки
         * @param dx Расстояние прокрутки
         * @return Время прокрутки в миллисекундах
         */
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Doubles the duration, so the 1000 px example becomes about 200 ms.
            return super.calculateTimeForScrolling(dx) * 2 // замедляем анимацию
        }

        /**
         * Предпочтительное выравнивание прокрутки по вертикали.
         * @return Предпочтительное выравнивание прокрутки по вертикали.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Настраивает обработку кликов по кнопкам
     */
    private fun setupClickListeners() {
        // Tapping the shadow commits the selection before closing. Tapping the cover closes
        // without notifying.
        requireBinding.layoutViewX.setOnClickListener{
            viewModel.notifyProductSelected()
            dismiss()
        }

        requireBinding.layoutBackground.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Отслеживает изменения в списке продуктов и обновляет адаптер
     */
    private fun observeViewModel() {

        viewModel.products.observe(viewLifecycleOwner) { updatedList ->
            if (updatedList.isEmpty()) return@observe
            val selectedId = viewModel.selectedCategoryId
            // The whole list is replaced and recentred when the adapter's stored selection differs
            // from the current category id or is unset (-1). Otherwise only the tail beyond the
            // current adapter size is appended, which assumes earlier items are unchanged.
            if (productsAdapter.selectedPosition != selectedId || productsAdapter.selectedPosition == -1) {
                productsAdapter.selectedPosition = selectedId
                productsAdapter.setItems(updatedList.toMutableList())
                scrollToCurrentProduct()
            } else {
                if (updatedList.size > productsAdapter.models.size)
                    productsAdapter.addItems(updatedList.subList(productsAdapter.models.size,updatedList.size))
            }
        }

        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { metaData ->
            if (metaData.visible) showProductsSkeleton()
            else hideProductsSkeleton()
        })

        viewModel.progressMessage.observe(viewLifecycleOwner,EventObserver { metaData ->
            if (metaData.visible) {
                // Old products are dropped when the skeleton appears, so stale rows are not shown
                // during a reload.
                productsAdapter.clearItems()  // <-- очищаем старые данные
            }
        })
    }

    /**
     * Класс для создания закругленного контура
     */
    class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        /**
         * Возвращает контур закругленного прямоугольника
         * @param view Вид
         * @param outline Контур закругленного прямоугольника
         */
        override fun getOutline(view: View, outline: Outline) {
            // Reads the view's size each time the outline is requested, so it follows resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    /**
     * Настраивает эффекты прокрутки
     */
    private fun setupScrollEffects() {
        // Products must be set up before categories. Both need the binding, so this runs only from
        // onViewCreated.
        setupProducts()
        setupCategories()
        // Blur and the scroll-dependent header are only set up on API 31 (S) and above. Older
        // devices get neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requireBinding.setRecyclerViewDialog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // The header appears as soon as the list leaves its top and hides again at
                    // offset 0.
                    if (rv.computeVerticalScrollOffset() > 0)
                        requireBinding.layoutViewMore.visibility = View.VISIBLE
                    else requireBinding.layoutViewMore.visibility = View.GONE
                    val scrollTime = System.currentTimeMillis()
                    // Проверяем, достаточно ли времени прошло с момента последнего обновления
                    if (scrollTime - lastBlurUpdateTime > scrollDebounce) {
                        lastBlurUpdateTime = scrollTime

                        updateBlurBackground()
                    }
                }

                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            updateBlurBackground()
                        }
                    }
                }
            })

            // Posted so the outline gets the measured size of the view.
            requireBinding.blurView.post {
                applyTitleOutline()
            }
        }
    }


    /**
     * Применяет контур закругленного прямоугольника к заголовку
     */
    private fun applyTitleOutline() {
        val radius = 14.dpToPx().toFloat()
        requireBinding.blurView.clipToOutline = true
        requireBinding.blurView.outlineProvider = RoundedOutlineProvider(
            radius = radius
        )
    }

    /**
     * Обновляет размытие фона заголовка
     */
    private fun updateBlurBackground() {
        BlurHelper.blur(
            requireBinding.blurView,
            requireBinding.setRecyclerViewDialog,
            getSelectedColor()
        )
    }

    /**
     * Получает цвет фона для размытия
     * @return Цвет фона для размытия
     */
    private fun getSelectedColor(): Int {
        return selectedColor
    }

    /**
     * Скрывает скелет загрузки продуктов
     */
    private fun hideProductsSkeleton() {
       productsAdapter.removeLoader()
    }

    /**
     * Показывает скелет загрузки продуктов
     */
    private fun showProductsSkeleton() {
        productsAdapter.addLoader()
    }

    /**
     * Создает и настраивает фрагмент с выбором продуктов
     * @param productId Идентификатор продукта
     * @param onProductClick Лямбда-функция, вызываемая при нажатии на продукт
     * @param categoryList Список категорий продуктов, которые будут отображены
     * @param subProduct Выбранный продукт
     * @param onProductPositionClick Лямбда-функция, вызываемая при нажатии на позицию продукта
     * @return Экземпляр фрагмента CalmeViaFragment
     */
    companion object Factory {
        val TAG: String = CalmeViaFragment::class.java.simpleName
        private const val ARG_PRODUCT_ID = "product_id"
        fun newInstance(productId: Int,categoryList: List<ProductSetCategoryWithSets>,subProduct: Product,categoryIndex: Int,onProductClick: ((Product) -> Unit)?,onProductPositionClick: ((Product,Int) -> Unit)?): CalmeViaFragment {
            val fragment = CalmeViaFragment()
            // allList and currentSelected are lateinit and assigned only here. A fragment created
            // any other way (the system recreating it) has neither and closes itself in onCreate.
            fragment.allList = categoryList.toMutableList()
            fragment.currentSelected = CurrentSelected(subProduct,categoryIndex)
            val args = Bundle()
            args.putInt(ARG_PRODUCT_ID, productId)
            fragment.arguments = args
            fragment.onProductClick = onProductClick
            fragment.onProductPositionClick = onProductPositionClick
            return fragment
        }
    }

    /**
     * Создает ViewModel и передает в нее аргументы, список категорий и обработчики нажатий
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ViewModel is scoped to this fragment, so it lives as long as the sheet.
        viewModel = ViewModelProvider(this)[CalmeViaViewModel::class.java]

        setViewModel(viewModel)

        arguments?.let {
            productId = it.getInt(ARG_PRODUCT_ID)
        }
        // Recreated by the system, the sheet lacks the categories, selection and listeners that
        // newInstance gave it, so it closes instead of showing.
        if (!::allList.isInitialized) {
            dismiss()
            return
        }
        // Listeners are assigned before init runs.
        viewModel.apply {
            productClickListener = onProductClick
            productQuantityListener = onProductPositionClick
            init(productId,allList,currentSelected)
        }
    }

    /**
     * Создает и возвращает представление фрагмента
     * @param inflater Классный объект, используемый для инфляции представлений в фрагменте
     * @param container Родительское представление, к которому будет прикреплено представление фрагмента.
     * @param savedInstanceState Объект Bundle, содержащий состояние фрагмента, сохраненное с помощью
     * [Fragment.onSaveInstanceState], или null, если сохраненное состояние не существует.
     * @return Представление, созданное в результате инфляции.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductCardSetBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    /**
     * Called when the view has been created.
     * @param view The view that was created.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        if (!::allList.isInitialized) return
        // Scroll setup comes before observing, so the adapters exist when the first products
        // arrive.
        setupScrollEffects()
        observeViewModel()
        setupClickListeners()
    }
}
