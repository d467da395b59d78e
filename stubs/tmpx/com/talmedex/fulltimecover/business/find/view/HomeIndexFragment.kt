package com.talmedex.fulltimecover.business.find.view
class HomeIndexFragment : androidx.fragment.app.Fragment()
